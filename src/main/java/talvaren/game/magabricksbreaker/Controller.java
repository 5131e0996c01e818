package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * BrickBall calls onRelease on every collision and onHit only when its level reaches zero.
 */
public interface Controller {
    void setListener(WallContact.Side side);

    void onContact(Body body, AbstractItem.ItemType type);

    void onHit(Body body);

    void onRelease(Body body);
}
