/*
 * Gathers the callback interfaces for touch down, touch up, drag, mouse move and tap. Drag and tap
 * take int coordinates and the rest take floats. ClickListener turns a touch up into a click.
 */
package ui.actor;

/**
 * The listeners a Panel hands its touch events to.
 */
public class InputListeners {
    public interface TouchDownListener {
        void onTouchDown(float x, float y, int pointer, int button);
    }

    public interface TouchUpListener {
        void onTouchUp(float x, float y, int pointer, int button);
    }

    public interface DragListener {
        void onDragged(int x, int y, int pointer, int button);
    }

    public interface MouseMoveListener {
        void onMouseMoved(float x, float y);
    }

    public interface TapListener {
        void onTapped(int x, int y, int count);
    }

    public abstract static class ClickListener implements TouchUpListener {
        @Override
        public void onTouchUp(float x, float y, int pointer, int button) {
            // Every touch up counts as a click, with no check of where it lands, so a subclass
            // only writes clicked.
            clicked(x, y, pointer, button);
        }

        public abstract void clicked(float x, float y, int pointer, int button);
    }
}
