/*
 * Moves one float through keyframes on each update. The first enabled update reports the first
 * keyframe's value as the start. Later updates ease between the two keyframes around the elapsed
 * time. Once elapsed reaches the last keyframe's time, the value snaps there and the tween stops.
 * setKeyframes is what starts a run, and the listener is called on each running update.
 */
package ui.actor;

import com.badlogic.gdx.utils.Array;

import easing.Easing;
import easing.EasingFunction;

/**
 * One eased value running through keyframes (x value, y time in seconds from the start).
 */
public class Tween implements Updatable {
    private Array<Vector2> keyframes;
    private EasingFunction easing = Easing.getDefault();
    private TweenListener listener;
    private boolean enabled = true;
    private boolean running = false;
    private boolean started = false;
    private float elapsed = 0;
    private float value = 0;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setKeyframes(Array<Vector2> keyframes) {
        this.keyframes = keyframes;
        // An empty list leaves the tween idle, and a new list restarts timing from zero.
        running = keyframes.size > 0;
        started = false;
        elapsed = 0;
    }

    public void setEasing(EasingFunction easing) {
        this.easing = easing;
    }

    public void setListener(TweenListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(float delta) {
        if (!enabled || !running) {
            return;
        }
        // The start fires on the first update rather than in setKeyframes, and that same update
        // already advances elapsed.
        if (!started) {
            started = true;
            value = keyframes.get(0).getX();
            listener.onStart(value);
        }
        elapsed += delta;
        float previous = value;
        Vector2 last = keyframes.get(keyframes.size - 1);
        if (elapsed >= last.getY()) {
            value = last.getX();
            listener.onUpdate(previous, value);
            // running is cleared before onEnd, so a setKeyframes call made from onEnd is not
            // undone.
            running = false;
            listener.onEnd(previous, value);
            return;
        }
        int k = 0;
        // Elapsed is below the last keyframe's time here, so the search stops at the segment whose
        // start time is the latest one not past elapsed.
        while (keyframes.get(k + 1).getY() <= elapsed) {
            k++;
        }
        Vector2 from = keyframes.get(k);
        Vector2 to = keyframes.get(k + 1);
        // The arguments are time into the segment, start value, change and segment length. For
        // example, keyframes (0 at 0s) and (10 at 2s) at elapsed 0.5 with Linear give 0.5 * 10 / 2
        // + 0 = 2.5.
        value = easing.ease(elapsed - from.getY(), from.getX(), to.getX() - from.getX(), to.getY() - from.getY());
        listener.onUpdate(previous, value);
    }

    public interface TweenListener {
        void onStart(float value);
        void onUpdate(float previous, float current);
        void onEnd(float previous, float current);
    }
}
