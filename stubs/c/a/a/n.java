// Stands for com.badlogic.gdx.InputAdapter.
package c.a.a;

import com.badlogic.gdx.InputAdapter;

public class n extends InputAdapter {
    @Override
    public boolean keyDown(int keycode) {
        return i(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return h(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        return f(character);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return a(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return d(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return c(screenX, screenY, pointer);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return e(screenX, screenY);
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return g(amountX, amountY);
    }

    public boolean i(int keycode) {
        return false;
    }

    public boolean h(int keycode) {
        return false;
    }

    public boolean f(char character) {
        return false;
    }

    public boolean a(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean d(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean c(int screenX, int screenY, int pointer) {
        return false;
    }

    public boolean e(int screenX, int screenY) {
        return false;
    }

    public boolean g(float amountX, float amountY) {
        return false;
    }
}
