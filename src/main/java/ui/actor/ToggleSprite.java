package ui.actor;

import c.a.a.w.m;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.j;

/**
 * Touch actor holding two sprites. The state decides which one is handed to setSprite.
 */
public class ToggleSprite extends TouchActor {
	private i defaultSprite;
	private i toggledSprite;
	/**
	 * By default the state flips on release only. With both flags set, one tap flips it twice and
	 * ends where it started.
	 */
	private boolean toggleOnUp = true;
	private boolean toggleOnDown = false;
	private ToggleState state = ToggleState.DEFAULT;

	public ToggleSprite(m defaultState, m toggledState, com.badlogic.gdx.utils.t0.c_2 bounds, j region, float x, float y) {
		super(defaultState, bounds, region, x, y);
		// The sprite the superclass built is kept as the default, and the toggled sprite is
		// created at the same x and y.
		defaultSprite = getSprite();
		toggledSprite = new i(toggledState);
		toggledSprite.G(x, y);
	}

	/**
	 * This and the other geometry overrides repeat each change on the toggled sprite, so it
	 * matches when it is swapped in.
	 */
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		getToggledSprite().K(width, getToggledSprite().m());
	}

	@Override
	public void setBoundsRect(com.badlogic.gdx.graphics.Color color) {
		setColor(color.r, color.g, color.b, color.a);
	}

	@Override
	public void setPosition2(float x, float y) {
		setX(x);
		setY(y);
	}

	@Override
	public void setCenterX(float centerX) {
		super.setCenterX(centerX);
		getToggledSprite().A(centerX);
	}

	@Override
	public void setPoint(Layout point) {
		setSize(point.getWidth(), point.getHeight());
	}

	@Override
	public void setCenterY(float centerY) {
		super.setCenterY(centerY);
		getToggledSprite().B(centerY);
	}

	/**
	 * Color goes to both sprites explicitly, whichever one is current.
	 */
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		defaultSprite.C(r, g, b, a);
		toggledSprite.C(r, g, b, a);
	}

	@Override
	public void setAlpha(float a) {
		super.setAlpha(a);
		defaultSprite.C(defaultSprite.l().a, defaultSprite.l().b, defaultSprite.l().c, a);
		toggledSprite.C(toggledSprite.l().a, toggledSprite.l().b, toggledSprite.l().c, a);
	}

	@Override
	public void reset() {
		super.reset();
		getToggledSprite().F();
	}

	@Override
	public void setBlue(float b) {
		super.setBlue(b);
		defaultSprite.C(defaultSprite.l().a, defaultSprite.l().b, b, defaultSprite.l().d);
		toggledSprite.C(toggledSprite.l().a, toggledSprite.l().b, b, toggledSprite.l().d);
	}

	@Override
	public void setGreen(float g) {
		super.setGreen(g);
		defaultSprite.C(defaultSprite.l().a, g, defaultSprite.l().c, defaultSprite.l().d);
		toggledSprite.C(toggledSprite.l().a, g, toggledSprite.l().c, toggledSprite.l().d);
	}

	@Override
	public void setRed(float r) {
		super.setRed(r);
		defaultSprite.C(r, defaultSprite.l().b, defaultSprite.l().c, defaultSprite.l().d);
		toggledSprite.C(r, toggledSprite.l().b, toggledSprite.l().c, toggledSprite.l().d);
	}

	@Override
	public boolean touchDown(float screenX, float screenY) {
		// The single & means hitTest runs even when the flag is off. The touch reaches the
		// superclass whether or not the state flipped.
		if (isToggleOnDown() & hitTest(screenX, screenY)) {
			setState(getState() == ToggleState.DEFAULT ? ToggleState.TOGGLED : ToggleState.DEFAULT);
		}
		return super.touchDown(screenX, screenY);
	}

	@Override
	public boolean touchUp(float screenX, float screenY, int pointer, int button) {
		if (isToggleOnUp() & hitTest(screenX, screenY)) {
			setState(getState() == ToggleState.DEFAULT ? ToggleState.TOGGLED : ToggleState.DEFAULT);
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		getToggledSprite().z(x, y);
	}

	public ToggleState getState() {
		return state;
	}

	public i getToggledSprite() {
		return toggledSprite;
	}

	public boolean isToggleOnDown() {
		return toggleOnDown;
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		getToggledSprite().K(getToggledSprite().s(), height);
	}

	public boolean isToggleOnUp() {
		return toggleOnUp;
	}

	/**
	 * Does nothing when the state is unchanged, so setSprite runs only on a real switch.
	 */
	public void setState(ToggleState state) {
		if (this.state != state) {
			this.state = state;
			setSprite(state == ToggleState.DEFAULT ? defaultSprite : toggledSprite);
		}
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		getToggledSprite().L(x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		getToggledSprite().M(y);
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		getToggledSprite().H(rotation);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		getToggledSprite().I(scale);
	}

	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(scaleX);
		getToggledSprite().J(scaleX, getToggledSprite().q());
	}

	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(scaleY);
		getToggledSprite().J(getToggledSprite().p(), scaleY);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		getToggledSprite().K(width, height);
	}

	public enum ToggleState {
		DEFAULT, TOGGLED
	}
}
