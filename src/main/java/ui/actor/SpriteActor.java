package ui.actor;

import c.a.a.w.m;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.j;

/**
 * Panel whose geometry and color are copied onto a single sprite. Each override stores the value
 * in the panel first, then passes the same value on to the sprite.
 */
public class SpriteActor extends Panel {
	private j region;
	private i sprite;
	private boolean visible = true;

	public SpriteActor(m background, float x, float y) {
		super(x, y, background.S(), background.P());
		sprite = new i(background);
		sprite.G(x, y);
	}

	private void applyColor() {
		if (isResizing()) {
			sprite.C(getRed(), getGreen(), getBlue(), getAlpha());
		} else if (isDraggingTint()) {
			sprite.x(getAlpha());
		}
	}

	private void applyPosition() {
		if (isDraggingX())
			sprite.L(getX());
		if (isDraggingY())
			sprite.M(getY());
	}

	/**
	 * Runs every frame before drawing. Each step pushes panel state to the sprite only while its
	 * own flag is set; otherwise the sprite keeps whatever the setters last gave it.
	 */
	private void applyState() {
		applyPosition();
		applyRotation();
		applyScale();
		applyColor();
	}

	private void applyRotation() {
		if (isDraggingRotation())
			sprite.H(getRotation());
	}

	private void applyScale() {
		if (isDraggingSizeOrAngle()) {
			sprite.J(getScaleX(), getScaleY());
		}
	}

	private void draw(float delta) {
		applyState();
		sprite.k(region);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		sprite.K(width, sprite.m());
	}

	public i getSprite() {
		return sprite;
	}

	public j getRegion() {
		return region;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setBoundsRect(com.badlogic.gdx.graphics.Color color) {
		setColor(color.r, color.g, color.b, color.a);
	}

	public void setPosition2(float x, float y) {
		this.setX(x);
		this.setY(y);
	}

	@Override
	public void setCenterX(float centerX) {
		super.setCenterX(centerX);
		sprite.A(centerX);
	}

	public void setPoint(Layout point) {
		setSize(point.getWidth(), point.getHeight());
	}

	@Override
	public void setCenterY(float centerY) {
		super.setCenterY(centerY);
		sprite.B(centerY);
	}

	/**
	 * Order matters. The new sprite is placed at the actor's current x and y first. Only then are
	 * the actor's width and height taken from it, and those setters pass the sizes back to the
	 * sprite.
	 */
	public void setSprite(i sprite) {
		this.sprite = sprite;
		sprite.G(getX(), getY());
		this.setWidth(sprite.s());
		this.setHeight(sprite.m());
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		sprite.C(r, g, b, a);
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public SpriteActor setRegion(j region) {
		this.region = region;
		return this;
	}

	/**
	 * The other three channels are read back from the sprite's l() value, so only alpha changes.
	 */
	@Override
	public void setAlpha(float a) {
		super.setAlpha(a);
		sprite.C(sprite.l().a, sprite.l().b, sprite.l().c, a);
	}

	public void reset() {
		sprite.F();
	}

	@Override
	public void setBlue(float b) {
		super.setBlue(b);
		sprite.C(sprite.l().a, sprite.l().b, b, sprite.l().d);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void setGreen(float g) {
		super.setGreen(g);
		sprite.C(sprite.l().a, g, sprite.l().c, sprite.l().d);
	}

	@Override
	public void setRed(float r) {
		super.setRed(r);
		sprite.C(r, sprite.l().b, sprite.l().c, sprite.l().d);
	}

	/**
	 * The superclass update always runs; visibility only gates the state sync and drawing.
	 */
	@Override
	public void update(float delta) {
		super.update(delta);
		if (isVisible())
			draw(delta);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		sprite.z(x, y);
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		sprite.K(sprite.s(), height);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		sprite.L(x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		sprite.M(y);
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		sprite.H(rotation);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		sprite.I(scale);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		sprite.J(scaleX, sprite.q());
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		sprite.J(sprite.p(), scaleY);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		sprite.K(width, height);
	}
}
