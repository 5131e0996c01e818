package ui.actor;

/**
 * Three floats. For (1, 2, 3), toString prints "((1.0, 2.0),3.0)".
 */
public class Vector3 implements Cloneable {
	private float x = 0.0f, y = 0.0f, z = 0.0f;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getZ() {
		return z;
	}

	/**
	 * Each pair getter returns a new Vector2.
	 */
	public Vector2 getXZ() {
		return new Vector2(getX(), getZ());
	}

	public Vector2 getYZ() {
		return new Vector2(getY(), getZ());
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
		return "((" + String.valueOf(getX()) + ", " + String.valueOf(getY()) + ")," + String.valueOf(getZ()) + ")";
	}
}
