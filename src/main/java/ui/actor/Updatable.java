/*
 * Per-frame callback; Timer reads the delta as seconds, Panel forwards it to each tween.
 */
package ui.actor;

public interface Updatable {
    void update(float delta);
}
