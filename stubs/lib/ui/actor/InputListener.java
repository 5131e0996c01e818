// Stands for com.badlogic.gdx.input.GestureDetector.GestureAdapter.
package lib.ui.actor;

import com.badlogic.gdx.input.GestureDetector;

public class InputListener extends GestureDetector.GestureAdapter {
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return e(x, y, pointer, button);
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return f(x, y, count, button);
    }

    @Override
    public boolean longPress(float x, float y) {
        return b(x, y);
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return h(velocityX, velocityY, button);
    }

    public boolean e(float x, float y, int pointer, int button) {
        return false;
    }

    public boolean f(float x, float y, int count, int button) {
        return false;
    }

    public boolean b(float x, float y) {
        return false;
    }

    public boolean h(float velocityX, float velocityY, int button) {
        return false;
    }
}
