// Stands for com.badlogic.gdx.graphics.Texture.
package c.a.a.w;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class m extends Texture {
    public m(FileHandle file) {
        super(file);
    }

    public int S() {
        return getWidth();
    }

    public int P() {
        return getHeight();
    }

    // Stands for Texture.TextureFilter.
    public static class b_2 {
        public static final TextureFilter Linear = TextureFilter.Linear;
    }
}
