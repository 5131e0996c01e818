package easing;

public class CubicInOut implements EasingFunction {

  private static CubicInOut instance;

  public static CubicInOut getInstance() {

    if (instance == null) {
      synchronized (CubicInOut.class) {
        if (instance == null) {
          instance = new CubicInOut();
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

    // Half-duration progress; the first half rises as a cube to b+c/2 at t=1.
    if ((t /= d / 2) < 1) {
      return c / 2 * t * t * t + b;
    }

    // t shifts to -1..0 so the second half mirrors the first, ending at b+c.
    return c / 2 * ((t -= 2) * t * t + 2) + b;
  }
}
