/*
 * Sprite actor taking part in collisions as a Collidable that reports its column index as its
 * type. Of its settings, only texture, position, rotation, colour, batch and column are applied.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

import ui.actor.SpriteActor;

/**
 * Collidable actor whose type is the column index it is given.
 */
public class PlainBall extends SpriteActor implements Collidable {
    /**
     * The speed and controller arguments are passed to methods whose bodies are empty, so the
     * actor keeps neither.
     */
    public PlainBall(Texture tex, float x, float y, int column,
                     Color color, float speed, Controller controller, SpriteBatch batch) {
        super(tex, x, y);

        setColumn(column);
        setColor(color);
        setSpeed(speed);
        setController(controller);
        setBatch(batch);
    }

    /**
     * Stored as the column index, so getType returns it.
     */
    public void setColumn(int column) {
        setColumnIndex(column);
    }

    public void setSpeed(float v) {

    }

    /**
     * Calls SpriteActor's setPosition directly, skipping any override in a subclass.
     */
    public void moveTo(float x, float y) {
        super.setPosition(x, y);
    }

    // Collidable implementations
    @Override
    public void onCollision(Body ball, Body other) {

    }

    /**
     * The column index doubles as the collision type, so balls in the same column report the same
     * type.
     */
    @Override
    public int getType() {
        return getColumnIndex();
    }

    public void setController(Controller controller) {

    }

    public void setActive(boolean active) {

    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public void setRotation(float degree) {
        super.setRotation(degree);
    }
}
