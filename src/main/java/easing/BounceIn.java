package easing;

public class BounceIn implements EasingFunction {

  private static BounceIn instance;


  public static BounceIn getInstance() {

    if (instance == null) {
      synchronized (BounceIn.class) {
        if (instance == null) {
          instance = new BounceIn();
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

    // Time-reversed BounceOut flipped within c: t=0 gives b and t=d gives b+c.
    return c - BounceOut.getInstance().ease(d - t, 0, c, d) + b;
  }
}
