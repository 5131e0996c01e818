package ui.actor;

/**
 * A pair of floats, read as x and y or as width and height.
 */
public class Layout {
	private float x = 0.0f, y = 0.0f;

	public Layout(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return x;
	}

	public float getHeight() {
		return y;
	}
}
