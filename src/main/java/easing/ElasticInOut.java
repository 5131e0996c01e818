package easing;

public class ElasticInOut implements EasingFunction {

  private static ElasticInOut instance;

  public static ElasticInOut getInstance() {
    if (instance == null) {
      synchronized (ElasticInOut.class) {
        if (instance == null) {
          instance = new ElasticInOut();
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
    float a,p,s,postFix,positionPercent;

    // Zero time returns b exactly, skipping the pow and sin terms.
    if (t == 0) {
      return b;
    }
    
    // t becomes half-duration progress; only an exact 2 returns the end value directly.
    if ((t /= d / 2) == 2) {
      return b + c;
    }

    // Period is 0.45 of d; s = p/4 shifts the sine by a quarter period.
    p = d * (.3f * 1.5f);
    a = c;
    s = p / 4;

    if (t < 1) {
      postFix = t -= 1;
      float s1 = (float)Math.sin(((t * d - s) * (2 * (float)Math.PI)) / p);
      positionPercent= -.5f * (a * (float)Math.pow(2, 10 * (postFix)) * s1);
      return positionPercent + b;
    }

    // The second half decays with pow(2, -10*t) and settles on b+c.
    postFix = t -= 1;
    float s2 = (float)Math.sin(((t * d - s) * (2 * (float)Math.PI)) / p);
    positionPercent= a * (float)Math.pow(2, -10 * (postFix)) * s2 * .5f + c + b;

    return positionPercent;
  }
}
