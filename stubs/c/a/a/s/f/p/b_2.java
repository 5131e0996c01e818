// Stands for com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter; f, g are min/mag filter.
package c.a.a.s.f.p;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;

public class b_2 extends TextureLoader.TextureParameter {
    public Texture.TextureFilter f = Texture.TextureFilter.Nearest;
    public Texture.TextureFilter g = Texture.TextureFilter.Nearest;
}
