package easing;

public class BackInOut implements EasingFunction {

  private static BackInOut instance;


  public static BackInOut getInstance() {

    if (instance == null) {
      synchronized (BackInOut.class) {
        if (instance == null) {
          instance = new BackInOut();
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

    float s = 1.70158f;

    // t becomes half-duration progress, 0 to 2; e.g. t=1, d=4 gives 0.5.
    if ((t /= d / 2) < 1) {
      // Each branch scales s once by 1.525, about 2.595, the overshoot amount.
      return c/2 * (t*t*(((s*=(1.525f))+1)*t - s)) + b;
    }

    float postFix = t-=2;

    return c/2 * ((postFix)*t*(((s*=(1.525f))+1)*t + s) + 2) + b;
  }
}
