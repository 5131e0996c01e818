package ui.actor;

/**
 * A keyframe of two values (x and y, or scale x and y) and the time in seconds. For (1, 2, 3),
 * toString prints "((1.0, 2.0),3.0)".
 */
public class Vector3 implements Cloneable {
	private float x = 0.0f, y = 0.0f, time = 0.0f;

	public Vector3() {
	}

	public Vector3(float x, float y, float time) {
		this.x = x;
		this.y = y;
		this.time = time;
	}

	public float getTime() {
		return time;
	}

	/**
	 * Each pair getter returns a new Vector2.
	 */
	public Vector2 getXKeyframe() {
		return new Vector2(getX(), getTime());
	}

	public Vector2 getYKeyframe() {
		return new Vector2(getY(), getTime());
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	public String toString() {
		return "((" + String.valueOf(getX()) + ", " + String.valueOf(getY()) + ")," + String.valueOf(getTime()) + ")";
	}
}
