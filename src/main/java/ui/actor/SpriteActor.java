/*
 * Keeps one Sprite in step with a Panel: each position, size, rotation, scale and colour setter
 * updates the panel and then the same property of the sprite. On each update, when visible,
 * properties the panel reports as tweening are copied to the sprite before it is drawn with the
 * batch, so setBatch must be called before the first visible update.
 */
package ui.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpriteActor extends Panel {
	private SpriteBatch batch;
	private Sprite sprite;
	private boolean visible = true;

	public SpriteActor(Texture texture, float x, float y) {
		// The panel takes the texture's pixel size and the sprite starts with its lower-left
		// corner at (x, y).
		super(x, y, texture.getWidth(), texture.getHeight());
		sprite = new Sprite(texture);
		sprite.setPosition(x, y);
	}

	private void applyColor() {
		// A colour tween copies all four channels; an alpha-only tween keeps the sprite's own red,
		// green and blue.
		if (isTweeningColor()) {
			sprite.setColor(getRed(), getGreen(), getBlue(), getAlpha());
		} else if (isTweeningAlpha()) {
			sprite.setAlpha(getAlpha());
		}
	}

	private void applyPosition() {
		if (isTweeningX())
			sprite.setX(getX());
		if (isTweeningY())
			sprite.setY(getY());
	}

	private void applyState() {
		applyPosition();
		applyRotation();
		applyScale();
		applyColor();
	}

	private void applyRotation() {
		if (isTweeningRotation())
			sprite.setRotation(getRotation());
	}

	private void applyScale() {
		if (isTweeningScale()) {
			sprite.setScale(getScaleX(), getScaleY());
		}
	}

	private void draw(float delta) {
		applyState();
		sprite.draw(batch);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// Height is kept from the sprite, so only the width changes.
		sprite.setSize(width, sprite.getHeight());
	}

	public Sprite getSprite() {
		return sprite;
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(Color color) {
		setColor(color.r, color.g, color.b, color.a);
	}

	public void setCornerPosition(float x, float y) {
		// Places the lower-left corner, whereas setPosition centres the sprite on the point.
		this.setX(x);
		this.setY(y);
	}

	@Override
	public void setCenterX(float centerX) {
		super.setCenterX(centerX);
		sprite.setCenterX(centerX);
	}

	public void setSize(Layout size) {
		setSize(size.getWidth(), size.getHeight());
	}

	@Override
	public void setCenterY(float centerY) {
		super.setCenterY(centerY);
		sprite.setCenterY(centerY);
	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
		// The new sprite is moved to the panel's corner and the panel is resized to it; its
		// colour, rotation and scale are left as they were on that sprite.
		sprite.setPosition(getX(), getY());
		this.setWidth(sprite.getWidth());
		this.setHeight(sprite.getHeight());
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		sprite.setColor(r, g, b, a);
	}

	public SpriteActor setBatch(SpriteBatch batch) {
		this.batch = batch;
		return this;
	}

	/**
	 * The other three channels are read back from the sprite's getColor() value, so only alpha changes.
	 */
	@Override
	public void setAlpha(float a) {
		super.setAlpha(a);
		sprite.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, a);
	}

	public void setOriginCenter() {
		sprite.setOriginCenter();
	}

	@Override
	public void setBlue(float b) {
		super.setBlue(b);
		sprite.setColor(sprite.getColor().r, sprite.getColor().g, b, sprite.getColor().a);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void setGreen(float g) {
		super.setGreen(g);
		sprite.setColor(sprite.getColor().r, g, sprite.getColor().b, sprite.getColor().a);
	}

	@Override
	public void setRed(float r) {
		super.setRed(r);
		sprite.setColor(r, sprite.getColor().g, sprite.getColor().b, sprite.getColor().a);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// The superclass update runs first, then the sprite takes any tweened state and is drawn.
		if (isVisible())
			draw(delta);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The sprite is centred on (x, y), so its lower-left corner ends up half its size below
		// and left of the point.
		sprite.setCenter(x, y);
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		sprite.setSize(sprite.getWidth(), height);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		sprite.setX(x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		sprite.setY(y);
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		sprite.setRotation(rotation);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		sprite.setScale(scale);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		sprite.setScale(scaleX, sprite.getScaleY());
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		sprite.setScale(sprite.getScaleX(), scaleY);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		sprite.setSize(width, height);
	}
}
