/*
 * Pointer-event callbacks; Panel returns true only when the point hits it and a matching listener
 * runs.
 */
package ui.actor;

public interface InputHandler {
    boolean mouseMoved(float x, float y);
    boolean dragged(int x, int y, int pointer, int button);
    boolean tapped(int x, int y, int count);
    boolean touchUp(float x, float y, int pointer, int button);
    boolean touchDown(float x, float y, int pointer, int button);
}
