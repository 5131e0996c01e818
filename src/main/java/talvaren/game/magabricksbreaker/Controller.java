package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * BrickBall calls onBrickHit on every collision and onBrickBroken only when its level reaches zero.
 */
public interface Controller {
    void onWallHit(WallContact.Side side);

    void onItemHit(Body body, AbstractItem.ItemType type);

    void onBrickBroken(Body body);

    void onBrickHit(Body body);
}
