package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * On any collision it passes its side to controller.onWallHit; the two bodies are not read.
 */
public class WallContact implements Collidable {

    Side side;
    Controller controller;

    public WallContact(Side side, Controller controller) {
        this.side = side;
        this.controller = controller;
    }

    @Override
    public void onCollision(Body wall, Body other) {
        controller.onWallHit(side);
    }

    @Override
    public int getType() {
        return 0;
    }
    @Override
    public void setPosition(float x, float y) {

    }

    public enum Side {
        LEFT, RIGHT, UPPER, BOTTOM
    }
}
