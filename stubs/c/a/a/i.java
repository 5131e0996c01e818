// Stands for com.badlogic.gdx.Gdx: each field hands on to the current Gdx.app/graphics/input/gl.
package c.a.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public class i {
    public static final App a = new App();
    public static final Graphics b = new Graphics();
    public static final Input d = new Input();
    public static final GL f = new GL();

    public static class App {
        public void d(String tag, String message) {
            Gdx.app.log(tag, message);
        }

        public void i(Runnable runnable) {
            Gdx.app.postRunnable(runnable);
        }
    }

    public static class Graphics {
        public int getWidth() {
            return Gdx.graphics.getWidth();
        }

        public int getHeight() {
            return Gdx.graphics.getHeight();
        }
    }

    public static class Input {
        public void a(int keycode, boolean catchKey) {
            Gdx.input.setCatchKey(keycode, catchKey);
        }

        public void c(InputProcessor processor) {
            Gdx.input.setInputProcessor(processor);
        }
    }

    public static class GL {
        public void j0(int mask) {
            Gdx.gl.glClear(mask);
        }

        public void e(float red, float green, float blue, float alpha) {
            Gdx.gl.glClearColor(red, green, blue, alpha);
        }
    }
}
