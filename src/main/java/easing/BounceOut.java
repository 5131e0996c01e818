package easing;

public class BounceOut implements EasingFunction {
  private static BounceOut instance;


  public static BounceOut getInstance() {

    if (instance == null) {
      synchronized (BounceOut.class) {
        if (instance == null) {
          instance = new BounceOut();
        }
      }
    }
    return instance;
  }

  /**
   * 애니메이션 재생 시간, 위치, 거리, 기간에
   * 따라 상태를 구하는 가속도 함수
   * 
   * @param t -  애니메이션 시작 후 진행된 시간
   * @param b -  애니메이션 시작 위치
   * @param c -  애니메이션 이동 거리
   * @param d -  애니메이션 전체 기간
   * @return  가속도 상황에 따른 좌표
   */
  @Override
  public float ease(float t, float b, float c, float d) {

    // With d of zero the ratio is infinite or NaN, so the last branch runs.
    float timePercent = t / d;
    float positionPercent;
    float postFix;
    // Four arcs split at 1/2.75, 2/2.75 and 2.5/2.75; 7.5625 is 2.75 squared, so the first arc
    // reaches c at 1/2.75.
    if (timePercent < (1 / 2.75f)) {
      positionPercent = (7.5625f * timePercent * timePercent);
      return c * (positionPercent) + b;
    } else if (timePercent < (2 / 2.75f)) {
      postFix = timePercent - (1.5f / 2.75f);
      // Later arcs dip only to .75, .9375 and .984375 of c, shrinking each bounce.
      positionPercent = (7.5625f * postFix * postFix + .75f);
      return c * (positionPercent) + b;
    } else if (timePercent < (2.5 / 2.75)) {
      postFix = timePercent - (2.25f / 2.75f);
      positionPercent = (7.5625f * postFix * postFix + .9375f);
      return c * (positionPercent) + b;
    } else {
      postFix = timePercent - (2.625f / 2.75f);
      positionPercent = (7.5625f * postFix * postFix + .984375f);
      return c * (positionPercent) + b;
    }
  }
}
