/*
 * Counts quarter, half and whole seconds of running time from per-frame deltas and reports each
 * crossing to an optional TickListener. It starts paused: update adds delta to elapsed and to the
 * three accumulators only after start(), and pause() stops accumulation without resetting any
 * count.
 */
package ui.actor;

public class Timer implements Updatable {
    private float elapsed = 0;

    private float quarterTimer = 0;
    private float halfTimer = 0;
    private float secondTimer = 0;

    private int quarters = 0;
    private int halves = 0;
    private int seconds = 0;

    private TimerState state = TimerState.PAUSED;

    /**
     * Resets to 0 rather than subtracting 1, so overshoot is dropped and one update fires at most
     * one second: 0.9 + 0.3 gives one tick and a remainder of 0.
     */
    private void tickSecond(float delta) {
        secondTimer += delta;
        if (secondTimer >= 1f) {
            setSeconds(getSeconds() + 1);
            secondTimer = 0f;
            if (listener != null) {
                listener.onSecond(getElapsed(), getSeconds());
            }
        }
    }

    private void tickQuarter(float delta) {
        quarterTimer += delta;
        if (quarterTimer >= 0.25f) {
            setQuarters(getQuarters() + 1);
            quarterTimer = 0;
            if (listener != null) {
                listener.onQuarter(getElapsed(), getQuarters());
            }
        }
    }

    private void tickHalf(float delta) {
        halfTimer += delta;
        if (halfTimer >= 0.5f) {
            setHalves(getHalves() + 1);
            halfTimer = 0;
            if (listener != null) {
                listener.onHalf(getElapsed(), getHalves());
            }
        }
    }

    /**
     * With delta 0.25 the fourth update fires onQuarter, onHalf, then onSecond, in this call
     * order.
     */
    private void accumulate(float delta) {
        tickQuarter(delta);
        tickHalf(delta);
        tickSecond(delta);
    }

    private void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    private void setQuarters(int quarters) {
        this.quarters = quarters;
    }

    private void setHalves(int halves) {
        this.halves = halves;
    }

    private void setState(TimerState state) {
        this.state = state;
    }

    @Override
    public void update(float delta) {
        if (getState() == TimerState.RUNNING) {
            // elapsed grows first, so listeners receive a total that includes this delta.
            elapsed += delta;
            accumulate(delta);
        }
    }

    public int getSeconds() {
        return seconds;
    }

    public int getQuarters() {
        return quarters;
    }

    public int getHalves() {
        return halves;
    }

    public float getElapsed() {
        return elapsed;
    }

    public TimerState getState() {
        return state;
    }

    public void pause() {
        setState(TimerState.PAUSED);
    }

    /**
     * Returns this so construction and start chain, as in new Timer().start().
     */
    public Timer start() {
        setState(TimerState.RUNNING);
        return this;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    private TickListener listener;

    public interface TickListener {
        void onSecond(float elapsed, int seconds);
        void onQuarter(float elapsed, int quarters);
        void onHalf(float elapsed, int halves);
    }

    private enum TimerState {
        RUNNING,
        PAUSED
    }
}
