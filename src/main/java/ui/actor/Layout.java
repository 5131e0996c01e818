package ui.actor;

/**
 * A pair of floats, read as x and y or as width and height.
 */
public class Layout extends Vector2 {

	public Layout(float x, float y) {
		super(x, y);
	}

	public float getWidth() {
		return getX();
	}

	public float getHeight() {
		return getY();
	}
}
