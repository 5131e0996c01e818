/*
 * Linear easing through one lazily shared instance: b plus c scaled by t/d.
 */
package easing;

/**
 * Constant speed from b to b+c over d.
 */
public class Linear implements EasingFunction {

  private static Linear instance;

  public static Linear getInstance() {

    if (instance == null) {
      synchronized (Linear.class) {
        if (instance == null) {
          instance = new Linear();
        }
      }
    }
    return instance;
  }

  @Override
  public float ease(float t, float b, float c, float d) {
    // For example t 5, b 0, c 100, d 10 gives 50.
    return c * t / d + b;
  }
}
