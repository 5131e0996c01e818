/*
 * Easing contract: position at time t of duration d, starting b, spanning c.
 */
package easing;

public interface EasingFunction {
  float ease(float t, float b, float c, float d);
}
