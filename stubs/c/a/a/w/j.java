// Stands for com.badlogic.gdx.graphics.OrthographicCamera; f is its combined matrix.
package c.a.a.w;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

public class j extends OrthographicCamera {
    public final Matrix4 f = combined;

    public void c(boolean yDown, float viewportWidth, float viewportHeight) {
        setToOrtho(yDown, viewportWidth, viewportHeight);
    }

    public void b() {
        update();
    }
}
