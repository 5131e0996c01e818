package easing;

/**
 * The curves the actors pick by name.
 */
public class Easing {

  public static EasingFunction getDefault() {
    return Linear.getInstance();
  }

  public static EasingFunction burstCurve() {
    return ElasticOut.getInstance();
  }
}
