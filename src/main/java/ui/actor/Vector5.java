package ui.actor;

/**
 * Five floats. For (1, 2, 3, 4, 5), toString prints "((1.0, 2.0, 3.0, 4.0),5.0)".
 */
public class Vector5 implements Cloneable {
	private float x = 0.0f, y = 0.0f, width = 0.0f, height = 0.0f, rotation = 0.0f;

	public Vector5() {
	}

	public Vector5(float x, float y, float width, float height, float rotation) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	/**
	 * Each pairing puts one field together with the rotation in a new Vector2 on every call.
	 */
	public Vector2 getXRotation() {
		return new Vector2(getX(), getRotation());
	}

	public Vector2 getYRotation() {
		return new Vector2(getY(), getRotation());
	}

	/**
	 * All fields are primitives, so the shallow copy shares no state with the source.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Vector2 getWidthRotation() {
		return new Vector2(getWidth(), getRotation());
	}

	public Vector2 getHeightRotation() {
		return new Vector2(getHeight(), getRotation());
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return "((" + String.valueOf(getX()) + ", " + String.valueOf(getY()) + ", " + String.valueOf(getWidth()) + ", " + String.valueOf(getHeight()) + ")," + String.valueOf(getRotation()) + ")";
	}
}
