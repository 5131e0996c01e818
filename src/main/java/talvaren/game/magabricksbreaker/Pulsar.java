/*
 * A collidable item drawn as one sprite scaled by size that keeps spinning from the moment it is
 * built; each hit is reported to the controller with the item type. The sprite's tweens advance
 * only when update is called, so the owner must call it every frame. disappear layers a
 * grow-and-fade onto the base class's exit and hands the caller's listener to the sprite, while
 * moveTo pairs the base move with a vertical sprite tween of the same duration.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import easing.Easing;

import ui.actor.SpriteActor;
import ui.actor.Stage;
import ui.actor.Tween.TweenListener;
import ui.actor.Updatable;

/**
 * Spins without end: when the rotation tween ends, rotation resets to 0 and another
 * 360 over 1 begins. The value therefore restarts from 0 instead of growing past 360.
 */
public class Pulsar extends AbstractItem implements Updatable, Collidable {

    SpriteActor pulseSprite;

    public Pulsar(Texture texture,
                  Vector2 position,
                  Stage stage,
                  float size,
                  ItemType type,
                  Controller controller,
                  SpriteBatch batch) {
        super(stage, size, type, controller, batch);
        createSprite(texture, position);
    }

    private void createSprite(Texture texture, Vector2 position) {
        pulseSprite = new SpriteActor(texture, 0, 0);
        pulseSprite.setBatch(getBatch());
        // The texture's own size is multiplied by size, so at size 0.5 a 64x64 texture becomes
        // 32x32.
        pulseSprite.setSize(
                pulseSprite.getWidth() * getSize(),
                pulseSprite.getHeight() * getSize()
        );
        // Centring the origin makes the spin and the 2x burst pivot on the middle of the sprite
        // rather than its corner.
        pulseSprite.setOriginCenter();
        pulseSprite.setPosition(position.x, position.y);
        pulseSprite.setRotationPoint(360f, 1f);
        pulseSprite.setRotationListener(new TweenListener() {

            @Override
            public void onStart(float value) {

            }

            @Override
            public void onUpdate(float previous, float current) {

            }

            @Override
            public void onEnd(float previous, float current) {
                // Resetting to 0 before re-targeting keeps every cycle a full 0 to 360 turn over
                // 1, started again from each onEnd.
                pulseSprite.setRotation(0f);
                pulseSprite.setRotationPoint(360f,
                        1f);
            }
        });
    }

    /**
     * After super.disappear, the sprite grows to 2x along burstCurve over duration. The caller's
     * listener is attached as the size listener.
     */
    @Override
    public void disappear(TweenListener listener, float duration) {
        super.disappear(listener, duration);
        pulseSprite.setScalePoint(2f, 2f, duration, Easing.burstCurve());
        // Alpha falls to .2 over the same duration, so the item fades while it grows; only the
        // scale X tween reports back to the caller.
        pulseSprite.setAlphaPoint(.2f, duration);
        pulseSprite.setScaleXListener(listener);
    }

    @Override
    public void update(float delta) {
        if(pulseSprite != null)
            pulseSprite.update(delta);
    }

    @Override
    public void onCollision(Body item, Body other) {
        getController().onItemHit(item, getItemType());
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setPosition(float x, float y) {
        // Places the sprite at once with no tween, unlike moveTo, and leaves the running rotation
        // loop untouched.
        pulseSprite.setPosition(x, y);
    }

    @Override
    public void moveTo(Stage stage, Vector2 position, float duration) {
        super.moveTo(stage, position, duration);
        // Same centring as Spinner: target = position.y - height / 2.
        pulseSprite.setYPoint(position.y - pulseSprite.getHeight()/2f, duration);
    }
}
