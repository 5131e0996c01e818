package easing;

/**
 * The curves the actors pick by name.
 */
public class Easing {

  public static Easing2 getDefault() {
    return Linear.getInstance();
  }

  public static Easing2 burstCurve() {
    return ElasticOut.getInstance();
  }
}
