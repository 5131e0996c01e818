package ui.actor;

import c.a.a.w.m;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.j;

/**
 * Shows an int as one sprite per digit, built from a list of textures.
 */
public class NumberLabel extends Panel {
	com.badlogic.gdx.utils.a_2<m> textures;
	private Alignment alignment = Alignment.LEFT;
	private float scale = 1.0f;
	com.badlogic.gdx.utils.a_2<i> sprites;
	private float spacing = 8.0f;
	/**
	 * Starts at -1 so the first setValue with any other number builds the digits. A first value of
	 * -1 leaves the sprite list empty.
	 */
	private int value = -1;
	private j region;
	private boolean updating = true;

	private com.badlogic.gdx.utils.a_2<i> getSprites() {
		return sprites;
	}

	@SuppressWarnings("unchecked")
	private void init(com.badlogic.gdx.utils.a_2<m> textures, float scale, Alignment alignment) {
		sprites = new com.badlogic.gdx.utils.a_2<i>();
		this.textures = textures;
		this.scale = scale;
		// Spacing is stored already scaled: the default 8 at scale 2 becomes 16. Only the
		// constructors call init, so it is never scaled twice.
		setSpacing(getSpacing() * scale);
		setAlignment(alignment);
		// Height comes from the tallest texture times scale, so it is known before any digit
		// exists.
		setHeight(measureSize(false));
	}

	public NumberLabel(com.badlogic.gdx.utils.a_2<m> textures, int value, float x, float y) {
		super(x, y, 2, 2);
		init(textures, 1, Alignment.LEFT);
		setValue(value);
	}

	public NumberLabel(com.badlogic.gdx.utils.a_2<m> textures, int value, float x, float y, float scale) {
		super(x, y, 2 * scale, 2 * scale);
		init(textures, scale, Alignment.LEFT);
		setValue(value);
	}

	private void applyColor() {
		if (isResizing()) {
			for (i sprite : sprites)
				sprite.C(getRed(), getGreen(), getBlue(), getAlpha());
		} else if (isDraggingTint()) {
			for (i sprite : sprites)
				sprite.x(getAlpha());
		}
	}

	private void applyPosition() {
		if (isDraggingX()) {
			setX(getX());
		}
		if (isDraggingY()) {
			for (i sprite : sprites)
				sprite.M(getY());
		}
	}

	private void applyState() {
		applyPosition();
		applyRotation();
		applyScale();
		applyColor();
	}

	private void applyRotation() {
		if (isDraggingRotation())
			for (i sprite : sprites)
				sprite.H(getRotation());
	}

	private void applyScale() {
		if (isDraggingSizeOrAngle()) {
			for (i sprite : sprites)
				sprite.J(getScaleX(), getScaleY());
		}
	}

	private void draw(float delta) {
		applyState();
		for (i sprite : sprites)
			sprite.k(region);
	}

	// One sprite per decimal digit, laid out left to right, then shifted by the alignment offset
	@SuppressWarnings("unchecked")
	private void rebuildDigits(int value) {
		char[] digits = String.valueOf(value).toCharArray();
		if (sprites == null) {
			sprites = new com.badlogic.gdx.utils.a_2<i>();
		} else {
			sprites.clear();
		}
		float offsetX = 0.0f;
		for (int i = 0; i < digits.length; ++i) {
			// Each character's digit value is used as the texture index, so textures are expected
			// in digit order from 0 to 9.
			int digit = Character.getNumericValue(digits[i]);
			i sprite = new i(textures.get(digit));
			sprite.K(sprite.s() * getScale(), sprite.m() * getScale());
			sprite.F();
			sprite.G(offsetX, getY());
			sprites.c(sprite);
			// Example: a scaled advance of 20 and spacing of 16 put three digits at 0, 36 and 72,
			// before the alignment shift.
			offsetX += (textures.get(digit).S() * getScale()) + getSpacing();
		}
		// The same base is added to every sprite's t() value, so the group moves together and the
		// gaps between digits stay the same.
		float baseX = computeOffset(computeWidth());
		for (i sprite : getSprites()) {
			sprite.L(sprite.t() + baseX);
		}
	}

	public Alignment getAlignment() {
		return alignment;
	}

	public float getSpacing() {
		return spacing;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * Example for a panel at x 100 and width 200, with text width 60: LEFT gives 100, RIGHT gives
	 * 240, and CENTER gives 170 when the center is 200. Any other case falls back to RIGHT.
	 */
	public float computeOffset(float width) {
		float x;
		switch (getAlignment()) {
		case RIGHT:
			x = (getX() + getWidth() - width);
			break;
		case LEFT:
			x = getX();
			break;
		case CENTER:
			x = (getCenterX() - width / 2.0f);
			break;
		default:
			x = (getX() + getWidth() - width);
			break;
		}
		return x;
	}

	public float computeWidth() {
		// Reads only the first and last sprites, so at least one digit must exist.
		return getSprites().get(getSprites().size - 1).t() - getSprites().get(0).t() + getSprites().get(getSprites().size - 1).s();
	}

	@Override
	public void setCenterX(float centerX) {
		// Puts the left edge half the width left of the given center; the superclass setCenterX is
		// not called.
		this.setX(centerX - getWidth() / 2.0f);
	}

	public int getValue() {
		return value;
	}

	@Override
	public void setCenterY(float y) {
		super.setCenterY(y);
		for (i sprite : sprites)
			sprite.B(y);
	}

	public float getWidth2() {
		return measureSize(true);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		for (i sprite : sprites)
			sprite.C(r, g, b, a);
	}

	// Tallest digit: from the built sprites when sized, else from the scaled textures
	public float measureSize(boolean sized) {
		float size = 0.0f;
		if (sized) {
			for (i s : getSprites())
				if (s.m() > size)
					size = s.m();
		} else {
			for (m t : textures)
				if (t.P() * scale > size)
					size = t.P() * scale;
		}
		return size;
	}

	@Override
	public void setAlpha(float a) {
		super.setAlpha(a);
		for (i sprite : sprites)
			sprite.C(sprite.l().a, sprite.l().b, sprite.l().c, a);
	}

	@Override
	public void setBlue(float b) {
		super.setBlue(b);
		for (i sprite : sprites)
			sprite.C(sprite.l().a, sprite.l().b, b, sprite.l().d);
	}

	@Override
	public void setGreen(float g) {
		super.setGreen(g);
		for (i sprite : sprites)
			sprite.C(sprite.l().a, g, sprite.l().c, sprite.l().d);
	}

	public boolean isUpdating() {
		return updating;
	}

	@Override
	public void setRed(float r) {
		super.setRed(r);
		for (i sprite : sprites)
			sprite.C(r, sprite.l().b, sprite.l().c, sprite.l().d);
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	public void setBoundsRect(com.badlogic.gdx.graphics.Color color) {
		setColor(color.r, color.g, color.b, color.a);
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void setValue(int value) {
		updateValue(value, false);
	}

	/**
	 * Rebuilds only when the value changes. The new sprites carry none of the earlier color calls,
	 * so pass true to copy the panel color onto them.
	 */
	public void updateValue(int value, boolean color) {
		if (getValue() != value) {
			this.value = value;
			rebuildDigits(value);
			if (color)
				setColor(getRed(), getGreen(), getBlue(), getAlpha());
		}
	}

	public NumberLabel setRegion(j region) {
		this.region = region;
		return this;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (isUpdating())
			draw(delta);
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	/**
	 * Both arguments are taken as the center, not as the x and y the superclass uses.
	 */
	@Override
	public void setPosition(float x, float y) {
		setCenterX(x);
		setCenterY(y);
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		// Subtracting the first sprite's t() turns the alignment position into a shift, so every
		// sprite moves by the same amount.
		float baseX = computeOffset(computeWidth()) - getSprites().get(0).t();
		for (i sprite : getSprites()) {
			sprite.L(sprite.t() + baseX);
		}
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		for (i sprite : sprites) {
			sprite.M(y);
		}
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		for (i sprite : sprites) {
			sprite.H(rotation);
		}
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		for (i sprite : sprites) {
			sprite.I(scale);
		}
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		for (i sprite : sprites) {
			sprite.J(scaleX, sprite.q());
		}
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		for (i sprite : sprites) {
			sprite.J(sprite.p(), scaleY);
		}
	}

	public enum Alignment {
		LEFT, CENTER, RIGHT
	}
}
