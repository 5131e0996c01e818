/*
 * Scales a SpriteActor button to its pressed scale while it is selected. A touch down that passes
 * hitTest selects it, and any later touch up deselects it and returns it to scale 1.
 */
package ui.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * SpriteActor button that grows to its pressed scale while a touch that hit it is down.
 */
public class TouchActor extends SpriteActor {
	private float pressedScale = 1.0f;
	private boolean selected = false;

	public TouchActor(Texture texture, Viewport viewport, SpriteBatch batch, float x, float y) {
		super(texture, x, y);
		setBatch(batch);
	}

	public void setPressedScale(float pressedScale) {
		this.pressedScale = pressedScale;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		// Scale is applied only here, so a pressed scale set while selected shows from the next
		// selection.
		setScale(selected ? pressedScale : 1.0f);
	}

	public boolean touchDown(float x, float y) {
		if (hitTest(x, y))
			setSelected(true);
		// A miss leaves the state alone, so this reports whether the actor is selected now, not
		// whether this touch hit.
		return selected;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		touchDown(x, y);
		// The scaling runs first, then SpriteActor's own handling decides the return value.
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(float x, float y, int pointer, int button) {
		if (selected)
			setSelected(false);
		return super.touchUp(x, y, pointer, button);
	}
}
