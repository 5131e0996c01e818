/*
 * A touch button that flips between two sprites, a default one and a toggled one, when a touch
 * over it is released or pressed, as the two flags select. Every setter passes to the superclass
 * and then repeats the change on the toggled sprite, and the colour setters update both sprites by
 * name. Whichever sprite setState swaps in therefore already matches the actor's position, size,
 * rotation, scale and colour.
 */
package ui.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ToggleSprite extends TouchActor {
	private Sprite defaultSprite;
	private Sprite toggledSprite;
	/**
	 * Release over the actor toggles by default; toggleOnDown makes a press toggle too, and with
	 * both on a tap flips twice and ends where it began.
	 */
	private boolean toggleOnUp = true;
	private boolean toggleOnDown = false;
	private ToggleState state = ToggleState.DEFAULT;

	public ToggleSprite(Texture defaultTexture, Texture toggledTexture, Viewport viewport, SpriteBatch batch, float x, float y) {
		super(defaultTexture, viewport, batch, x, y);
		// The inherited sprite built by the superclass constructor becomes the default image.
		defaultSprite = getSprite();
		toggledSprite = new Sprite(toggledTexture);
		toggledSprite.setPosition(x, y);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// Only the toggled sprite's width changes here; its own height is kept.
		getToggledSprite().setSize(width, getToggledSprite().getHeight());
	}

	@Override
	public void setColor(com.badlogic.gdx.graphics.Color color) {
		setColor(color.r, color.g, color.b, color.a);
	}

	@Override
	public void setCornerPosition(float x, float y) {
		setX(x);
		setY(y);
	}

	@Override
	public void setCenterX(float centerX) {
		super.setCenterX(centerX);
		getToggledSprite().setCenterX(centerX);
	}

	@Override
	public void setSize(Layout size) {
		setSize(size.getWidth(), size.getHeight());
	}

	@Override
	public void setCenterY(float centerY) {
		super.setCenterY(centerY);
		getToggledSprite().setCenterY(centerY);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		// Both sprites are set by name because either one may be the current sprite at the time.
		defaultSprite.setColor(r, g, b, a);
		toggledSprite.setColor(r, g, b, a);
	}

	@Override
	public void setAlpha(float a) {
		super.setAlpha(a);
		defaultSprite.setColor(defaultSprite.getColor().r, defaultSprite.getColor().g, defaultSprite.getColor().b, a);
		toggledSprite.setColor(toggledSprite.getColor().r, toggledSprite.getColor().g, toggledSprite.getColor().b, a);
	}

	@Override
	public void setOriginCenter() {
		super.setOriginCenter();
		getToggledSprite().setOriginCenter();
	}

	@Override
	public void setBlue(float b) {
		super.setBlue(b);
		defaultSprite.setColor(defaultSprite.getColor().r, defaultSprite.getColor().g, b, defaultSprite.getColor().a);
		toggledSprite.setColor(toggledSprite.getColor().r, toggledSprite.getColor().g, b, toggledSprite.getColor().a);
	}

	@Override
	public void setGreen(float g) {
		super.setGreen(g);
		defaultSprite.setColor(defaultSprite.getColor().r, g, defaultSprite.getColor().b, defaultSprite.getColor().a);
		toggledSprite.setColor(toggledSprite.getColor().r, g, toggledSprite.getColor().b, toggledSprite.getColor().a);
	}

	@Override
	public void setRed(float r) {
		super.setRed(r);
		defaultSprite.setColor(r, defaultSprite.getColor().g, defaultSprite.getColor().b, defaultSprite.getColor().a);
		toggledSprite.setColor(r, toggledSprite.getColor().g, toggledSprite.getColor().b, toggledSprite.getColor().a);
	}

	@Override
	public boolean touchDown(float screenX, float screenY) {
		// With the defaults only touchUp toggles; the non-short-circuit & evaluates hitTest even
		// when the flag is off. The touch is passed to the superclass either way and its result
		// returned.
		if (isToggleOnDown() & hitTest(screenX, screenY)) {
			setState(getState() == ToggleState.DEFAULT ? ToggleState.TOGGLED : ToggleState.DEFAULT);
		}
		return super.touchDown(screenX, screenY);
	}

	@Override
	public boolean touchUp(float screenX, float screenY, int pointer, int button) {
		// A release inside the hit area flips DEFAULT to TOGGLED or back, so two taps return to
		// the start.
		if (isToggleOnUp() & hitTest(screenX, screenY)) {
			setState(getState() == ToggleState.DEFAULT ? ToggleState.TOGGLED : ToggleState.DEFAULT);
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The toggled sprite is centred on (x, y) rather than cornered there.
		getToggledSprite().setCenter(x, y);
	}

	public ToggleState getState() {
		return state;
	}

	public Sprite getToggledSprite() {
		return toggledSprite;
	}

	public boolean isToggleOnDown() {
		return toggleOnDown;
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		getToggledSprite().setSize(getToggledSprite().getWidth(), height);
	}

	public boolean isToggleOnUp() {
		return toggleOnUp;
	}

	public void setState(ToggleState state) {
		// Setting the same state again does nothing; a change passes the chosen sprite to the
		// inherited setSprite.
		if (this.state != state) {
			this.state = state;
			setSprite(state == ToggleState.DEFAULT ? defaultSprite : toggledSprite);
		}
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		getToggledSprite().setX(x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		getToggledSprite().setY(y);
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		getToggledSprite().setRotation(rotation);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		getToggledSprite().setScale(scale);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		getToggledSprite().setScale(scaleX, getToggledSprite().getScaleY());
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		getToggledSprite().setScale(getToggledSprite().getScaleX(), scaleY);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		getToggledSprite().setSize(width, height);
	}

	public enum ToggleState {
		DEFAULT, TOGGLED
	}
}
