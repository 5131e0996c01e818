/*
 * A collidable item shown as one sprite scaled by size; at construction it gets a rotation tween
 * to -360 over .6, with no end listener attached here. Each hit reports to the controller with the
 * item type and then bumps the rotation by 20. Tweens advance only through update, and moveTo
 * pairs the base move with a vertical sprite tween.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import ui.actor.SpriteActor;
import ui.actor.Stage;
import ui.actor.Updatable;

public class Spinner extends AbstractItem implements Updatable, Collidable {

    SpriteActor spinSprite;

    public Spinner(
            Texture texture,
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
        spinSprite = new SpriteActor(texture, 0, 0);
        spinSprite.setBatch(getBatch());
        spinSprite.setSize(
                spinSprite.getWidth() * getSize(),
                spinSprite.getHeight() * getSize()
        );
        spinSprite.setOriginCenter();
        spinSprite.setPosition(position.x, position.y);
        startSpin();
    }

    private void startSpin(){
        // The target is -360, the opposite sign to Pulsar's 360.
        spinSprite.setRotationPoint(-360f, .6f);
    }

    private void rotateOnHit(){
        // Applied at once rather than tweened, so each hit adds exactly 20: two hits in a row add
        // 40.
        spinSprite.setRotation(spinSprite.getRotation() + 20);
    }

    @Override
    public void update(float delta) {
        if(spinSprite != null)
            spinSprite.update(delta);
    }

    @Override
    public void onCollision(Body item, Body other) {
        getController().onItemHit(item, getItemType());
        rotateOnHit();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves the sprite directly, without a tween.
        spinSprite.setPosition(x, y);
    }

    @Override
    public void moveTo(Stage stage, Vector2 position, float duration) {
        super.moveTo(stage, position, duration);
        // The Y target puts the sprite's centre on position.y: with y = 500 and height 80 it is
        // 460.
        spinSprite.setYPoint(position.y - spinSprite.getHeight()/2f, duration);
    }
}
