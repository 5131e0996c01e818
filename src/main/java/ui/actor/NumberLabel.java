/*
 * Draws an integer as a row of digit sprites, one texture per digit value, on a Panel. Changing
 * the value rebuilds the sprites and places them by the alignment rule relative to the panel's x
 * and width. The position, colour, rotation and scale setters copy each change onto every sprite.
 * On each update, when visible, properties that are tweening are copied from the panel to the
 * sprites before they are drawn with the batch, so setBatch must be called before the first
 * visible update.
 */
package ui.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public class NumberLabel extends Panel {
	/**
	 * Indexed by digit: the sprite for digit d uses the texture at index d.
	 */
	Array<Texture> textures;
	private Alignment alignment = Alignment.LEFT;
	private float scale = 1.0f;
	Array<Sprite> sprites;
	/**
	 * Raw gap in pixels between digits; init multiplies it by the scale, so scale 2 makes it 16.
	 */
	private float spacing = 8.0f;
	/**
	 * Starts at -1 so the constructor's setValue sees a change and builds the sprites for any
	 * other value.
	 */
	private int value = -1;
	private SpriteBatch batch;
	private boolean visible = true;

	private Array<Sprite> getSprites() {
		return sprites;
	}

	@SuppressWarnings("unchecked")
	private void init(Array<Texture> textures, float scale, Alignment alignment) {
		sprites = new Array<Sprite>();
		this.textures = textures;
		this.scale = scale;
		setSpacing(getSpacing() * scale);
		setAlignment(alignment);
		setHeight(measureDigitHeight(false));
	}

	public NumberLabel(Array<Texture> textures, int value, float x, float y) {
		super(x, y, 2, 2);
		init(textures, 1, Alignment.LEFT);
		setValue(value);
	}

	public NumberLabel(Array<Texture> textures, int value, float x, float y, float scale) {
		super(x, y, 2 * scale, 2 * scale);
		init(textures, scale, Alignment.LEFT);
		setValue(value);
	}

	private void applyColor() {
		// A colour tween pushes all four channels; an alpha-only tween changes just alpha and
		// keeps each sprite's own colour.
		if (isTweeningColor()) {
			for (Sprite sprite : sprites)
				sprite.setColor(getRed(), getGreen(), getBlue(), getAlpha());
		} else if (isTweeningAlpha()) {
			for (Sprite sprite : sprites)
				sprite.setAlpha(getAlpha());
		}
	}

	private void applyPosition() {
		if (isTweeningX()) {
			// Re-setting the same x goes through the overridden setX, which realigns every sprite
			// to the tweened position.
			setX(getX());
		}
		if (isTweeningY()) {
			for (Sprite sprite : sprites)
				sprite.setY(getY());
		}
	}

	private void applyState() {
		applyPosition();
		applyRotation();
		applyScale();
		applyColor();
	}

	private void applyRotation() {
		if (isTweeningRotation())
			for (Sprite sprite : sprites)
				sprite.setRotation(getRotation());
	}

	private void applyScale() {
		if (isTweeningScale()) {
			for (Sprite sprite : sprites)
				sprite.setScale(getScaleX(), getScaleY());
		}
	}

	private void draw(float delta) {
		applyState();
		for (Sprite sprite : sprites)
			sprite.draw(batch);
	}

	// One sprite per decimal digit, laid out left to right, then shifted by the alignment offset
	@SuppressWarnings("unchecked")
	private void rebuildDigits(int value) {
		// Example: 42 with 10-pixel-wide textures, scale 1 and spacing 8 puts the digits at 0 and
		// 18, for a width of 28; LEFT then adds getX() to both.
		char[] digits = String.valueOf(value).toCharArray();
		if (sprites == null) {
			sprites = new Array<Sprite>();
		} else {
			sprites.clear();
		}
		float offsetX = 0.0f;
		for (int i = 0; i < digits.length; ++i) {
			int digit = Character.getNumericValue(digits[i]);
			// Each rebuild makes fresh sprites in the default sprite colour; updateValue's recolor
			// flag reapplies the panel's channels to them.
			Sprite sprite = new Sprite(textures.get(digit));
			sprite.setSize(sprite.getWidth() * getScale(), sprite.getHeight() * getScale());
			sprite.setOriginCenter();
			sprite.setPosition(offsetX, getY());
			sprites.add(sprite);
			offsetX += (textures.get(digit).getWidth() * getScale()) + getSpacing();
		}
		// The same base is added to every sprite's getX() value, so the group moves together and the
		// gaps between digits stay the same.
		float baseX = computeTextX(computeWidth());
		for (Sprite sprite : getSprites()) {
			sprite.setX(sprite.getX() + baseX);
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

	public float computeTextX(float width) {
		float x;
		// Example with text width 28 and a panel at x 100 of width 40: RIGHT gives 112 and LEFT
		// gives 100, while CENTER subtracts 14 from getCenterX().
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
		// Span from the first sprite's left edge to the last sprite's right edge, so at least one
		// sprite must exist; for one sprite it is that sprite's width.
		return getSprites().get(getSprites().size - 1).getX() - getSprites().get(0).getX() + getSprites().get(getSprites().size - 1).getWidth();
	}

	@Override
	public void setCenterX(float centerX) {
		// Uses the panel width, not the digits' width, then lets setX realign the sprites inside
		// it.
		this.setX(centerX - getWidth() / 2.0f);
	}

	public int getValue() {
		return value;
	}

	@Override
	public void setCenterY(float y) {
		super.setCenterY(y);
		// Centres each digit on y, unlike setY, which puts each digit's bottom at y.
		for (Sprite sprite : sprites)
			sprite.setCenterY(y);
	}

	public float getDigitHeight() {
		return measureDigitHeight(true);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		for (Sprite sprite : sprites)
			sprite.setColor(r, g, b, a);
	}

	// Tallest digit: from the built sprites when sized, else from the scaled textures
	public float measureDigitHeight(boolean sized) {
		// Example for the unsized case: heights 20 and 24 at scale 1.5 give 36; with no sprites or
		// textures the result is 0.
		float size = 0.0f;
		if (sized) {
			for (Sprite s : getSprites())
				if (s.getHeight() > size)
					size = s.getHeight();
		} else {
			for (Texture t : textures)
				if (t.getHeight() * scale > size)
					size = t.getHeight() * scale;
		}
		return size;
	}

	@Override
	public void setAlpha(float a) {
		super.setAlpha(a);
		for (Sprite sprite : sprites)
			sprite.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, a);
	}

	@Override
	public void setBlue(float b) {
		super.setBlue(b);
		for (Sprite sprite : sprites)
			sprite.setColor(sprite.getColor().r, sprite.getColor().g, b, sprite.getColor().a);
	}

	@Override
	public void setGreen(float g) {
		super.setGreen(g);
		for (Sprite sprite : sprites)
			sprite.setColor(sprite.getColor().r, g, sprite.getColor().b, sprite.getColor().a);
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setRed(float r) {
		super.setRed(r);
		for (Sprite sprite : sprites)
			sprite.setColor(r, sprite.getColor().g, sprite.getColor().b, sprite.getColor().a);
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	public void setColor(Color color) {
		setColor(color.r, color.g, color.b, color.a);
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void setValue(int value) {
		updateValue(value, false);
	}

	public void updateValue(int value, boolean recolor) {
		// Setting the current value again does nothing, so no sprites are rebuilt and no
		// recolouring happens.
		if (getValue() != value) {
			this.value = value;
			rebuildDigits(value);
			if (recolor)
				setColor(getRed(), getGreen(), getBlue(), getAlpha());
		}
	}

	public NumberLabel setBatch(SpriteBatch batch) {
		this.batch = batch;
		return this;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// The superclass update runs first, then the sprites take on any tweened state and are
		// drawn.
		if (isVisible())
			draw(delta);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Both arguments are taken as the center, as in the superclass.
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
		// Subtracting the first sprite's getX() turns the alignment position into a shift, so every
		// sprite moves by the same amount.
		float baseX = computeTextX(computeWidth()) - getSprites().get(0).getX();
		// getSprites() must not be empty here, since both computeWidth and the first sprite are
		// read.
		for (Sprite sprite : getSprites()) {
			sprite.setX(sprite.getX() + baseX);
		}
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		for (Sprite sprite : sprites) {
			sprite.setY(y);
		}
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		// Each digit rotates and scales about its own centre, as set in rebuildDigits, not about
		// the whole number.
		for (Sprite sprite : sprites) {
			sprite.setRotation(rotation);
		}
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		for (Sprite sprite : sprites) {
			sprite.setScale(scale);
		}
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		for (Sprite sprite : sprites) {
			sprite.setScale(scaleX, sprite.getScaleY());
		}
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		for (Sprite sprite : sprites) {
			sprite.setScale(sprite.getScaleX(), scaleY);
		}
	}

	public enum Alignment {
		LEFT, CENTER, RIGHT
	}
}
