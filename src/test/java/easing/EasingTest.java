/*
 * Checks eight easing curves at start 2, change 10 and duration 4. Each must return the start at
 * time 0 and the start plus change at time 4. Each must also return the value its own formula
 * gives at one inner time, within 1e-4.
 */
package easing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EasingTest {
    @Test
    public void eachCurveRunsFromBToBPlusCThroughItsOwnMiddleValue() {
        // b 2, c 10, d 4; the middle value at time t follows each curve's formula.
        Object[][] cases = {
                {Linear.getInstance(), 1f, 4.5f}, // 10 * 1/4 + 2
                {CubicInOut.getInstance(), 1f, 2.625f}, // 5 * 0.5^3 + 2
                {CircIn.getInstance(), 2f, 3.3397460f}, // -10 * (sqrt(1 - 0.25) - 1) + 2
                {BounceOut.getInstance(), 2f, 9.65625f}, // 10 * (7.5625 * (0.5 - 1.5/2.75)^2 + .75) + 2
                {BounceIn.getInstance(), 2f, 4.34375f}, // 10 - 7.65625 + 2
                {BackInOut.getInstance(), 1f, 1.0031816f}, // 5 * (0.25 * (3.5949 * 0.5 - 2.5949)) + 2
                {ElasticOut.getInstance(), 2f, 12.15625f}, // 10 * 2^-5 * sin(1.7 * 2pi / 1.2) + 12
                {ElasticInOut.getInstance(), 1f, 2.1196944f}, // -.5 * 10 * 2^-5 * sin(-2.45 * 2pi / 1.8) + 2
        };
        for (Object[] c : cases) {
            EasingFunction e = (EasingFunction) c[0];
            // The class name is the assertion message, so a failure names the curve.
            String name = e.getClass().getSimpleName();
            assertEquals(name, 2f, e.ease(0, 2, 10, 4), 1e-4f);
            assertEquals(name, 12f, e.ease(4, 2, 10, 4), 1e-4f);
            // The table holds Objects, so the inner time and expected value are cast back to Float
            // before use.
            assertEquals(name, (Float) c[2], e.ease((Float) c[1], 2, 10, 4), 1e-4f);
        }
    }
}
