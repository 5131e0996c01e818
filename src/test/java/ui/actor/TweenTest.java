/*
 * Drives one Tween with fixed time steps and logs its listener calls as text: s for start, u for
 * each update's current value, and e for the end with the previous and final values.
 */
package ui.actor;

import com.badlogic.gdx.utils.Array;

import easing.CubicInOut;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TweenTest {
    private final Tween tween = new Tween();
    private final StringBuilder log = new StringBuilder();

    private class Log implements Tween.TweenListener {
        public void onStart(float value) {
            log.append("s").append(value).append(' ');
        }

        public void onUpdate(float previous, float current) {
            log.append("u").append(current).append(' ');
        }

        public void onEnd(float previous, float current) {
            log.append("e").append(previous).append('>').append(current).append(' ');
        }
    }

    /**
     * Reads the arguments in pairs, value then time, as keyframes.
     */
    private static Array<Vector2> trail(float... valueTime) {
        Array<Vector2> keys = new Array<Vector2>();
        for (int k = 0; k < valueTime.length; k += 2) {
            keys.add(new Vector2(valueTime[k], valueTime[k + 1]));
        }
        return keys;
    }

    private void step(int times, float delta) {
        for (int k = 0; k < times; k++) {
            tween.update(delta);
        }
    }

    @Test
    public void easedTrailReachesEachValueAtItsTime() {
        tween.setListener(new Log());
        tween.setEasing(CubicInOut.getInstance());
        tween.setKeyframes(trail(0, 0, 10, 1, 4, 3));
        step(6, 0.25f);
        // 0.25: 5 * 0.5^3; 1: 10; 1.5 (0.5 into 10 -> 4 over 2): 10 - 3 * 0.5^3
        assertEquals("s0.0 u0.625 u5.0 u9.375 u10.0 u9.953125 u9.625 ", log.toString());
        // Seven more steps run to 3.25 s; the end fires on the step that reaches 3 s, with the
        // value from 2.75 s as the previous one, and the last step logs nothing.
        step(7, 0.25f);
        // 2: halfway, 7; 2.5: 10 - 3 * (2 - 0.5^3); 3: 4, then it rests
        assertTrue(log.toString(), log.toString().endsWith(
                "u9.625 u8.734375 u7.0 u5.265625 u4.375 u4.046875 u4.0 e4.046875>4.0 "));
    }

    @Test
    public void startThenEveryStepThenEndOnceThenRests() {
        tween.setListener(new Log());
        tween.setKeyframes(trail(0, 0, 10, 1));
        step(4, 0.5f);
        // Two steps of 0.5 s cover the 1 s run, the end comes in the same update as the last
        // value, and the remaining two steps log nothing.
        assertEquals("s0.0 u5.0 u10.0 e5.0>10.0 ", log.toString());
    }

    @Test
    public void runSetFromOnEndPlays() {
        tween.setListener(new Log() {
            public void onEnd(float previous, float current) {
                super.onEnd(previous, current);
                if (current == 10) {
                    tween.setKeyframes(trail(10, 0, 20, 1));
                }
            }
        });
        tween.setKeyframes(trail(0, 0, 10, 1));
        step(5, 0.5f);
        // Keyframes set inside onEnd start a new run from 10, which reaches 20 in two more steps;
        // the fifth step logs nothing.
        assertEquals("s0.0 u5.0 u10.0 e5.0>10.0 s10.0 u15.0 u20.0 e15.0>20.0 ", log.toString());
    }

    @Test
    public void disabledChannelStays() {
        tween.setListener(new Log());
        tween.setKeyframes(trail(0, 0, 10, 1));
        tween.update(0.5f);
        tween.setEnabled(false);
        step(3, 0.5f);
        // After disabling, the three steps log nothing, not even an end.
        assertEquals("s0.0 u5.0 ", log.toString());
    }
}
