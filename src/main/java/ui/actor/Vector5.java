package ui.actor;

/**
 * A colour keyframe: red, green, blue, alpha and the time in seconds. For (1, 2, 3, 4, 5),
 * toString prints "((1.0, 2.0, 3.0, 4.0),5.0)".
 */
public class Vector5 implements Cloneable {
	private float red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.0f, time = 0.0f;

	public Vector5() {
	}

	public Vector5(float red, float green, float blue, float alpha, float time) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
		this.time = time;
	}

	public float getTime() {
		return time;
	}

	/**
	 * Each pairing puts one field together with the time in a new Vector2 on every call.
	 */
	public Vector2 getRedKeyframe() {
		return new Vector2(getRed(), getTime());
	}

	public Vector2 getGreenKeyframe() {
		return new Vector2(getGreen(), getTime());
	}

	/**
	 * All fields are primitives, so the shallow copy shares no state with the source.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Vector2 getBlueKeyframe() {
		return new Vector2(getBlue(), getTime());
	}

	public Vector2 getAlphaKeyframe() {
		return new Vector2(getAlpha(), getTime());
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}

	@Override
	public String toString() {
		return "((" + String.valueOf(getRed()) + ", " + String.valueOf(getGreen()) + ", " + String.valueOf(getBlue()) + ", " + String.valueOf(getAlpha()) + ")," + String.valueOf(getTime()) + ")";
	}
}
