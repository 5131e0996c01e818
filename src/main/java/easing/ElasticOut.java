package easing;

public class ElasticOut implements EasingFunction {

  private static ElasticOut instance;

  public static ElasticOut getInstance() {

    if (instance == null) {
      synchronized (ElasticOut.class) {
        if (instance == null) {
          instance = new ElasticOut();
        }
      }
    }
    return instance;
  }

  /**
   * 애니메이션 재생 시간, 위치, 거리, 기간에
   * 따라 상태를 구하는 가속도 함수
   * 
   * @param t - 애니메이션 시작 후 진행된 시간
   * @param b - 애니메이션 시작 위치
   * @param c - 애니메이션 이동 거리
   * @param d - 애니메이션 전체 기간
   * @return 가속도 상황에 따른 좌표
   */
  @Override
  public float ease(float t, float b, float c, float d) {

    float a,p,positionPercent;

    // Exact start and end return b and b+c without the oscillation terms.
    if (t == 0) {
      return b;
    }
    if ((t /= d) == 1) {
      return b + c;
    }

    float s;

    p = d * (.3f);
    a = c;
    s = p / 4;

    // The swing of c decays by pow(2, -10t); at t=0.5 it is 1/32 of c.
    positionPercent = a * (float)Math.pow(2, -10 * t)*
    (float) Math.sin(((t * d - s) * (2 * (float)Math.PI)) / p) + c + b;

    return positionPercent;
  }
}
