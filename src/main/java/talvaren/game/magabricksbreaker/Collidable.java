/*
 * Contract for actors that react when two physics bodies collide.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.physics.box2d.Body;

public interface Collidable {
    void onCollision(Body selfBody, Body contactedObjectBody);

    int getType();

    void setPosition(float x, float y);
}
