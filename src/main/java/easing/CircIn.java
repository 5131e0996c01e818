package easing;

public class CircIn implements EasingFunction {

  private static CircIn instance;

  public static CircIn getInstance() {

    if (instance == null) {
      synchronized (CircIn.class) {
        if (instance == null) {
          instance = new CircIn();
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

    // t becomes progress 0 to 1; past 1 the root of a negative gives NaN.
    float positionPercent = 1 - (t /= d) * t;
    positionPercent = (float) Math.sqrt(positionPercent);

    // E.g. progress 0.5 gives about 0.134 of c above b.
    return -c * (positionPercent - 1) + b;
  }

}
