package ui.actor;

/**
 * Two floats. As a keyframe, x is the value and y its time in seconds from the start.
 */
public class Vector2 {
	private float x = 0.0f, y = 0.0f;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
