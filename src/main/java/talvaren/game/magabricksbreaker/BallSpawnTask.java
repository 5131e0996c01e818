package talvaren.game.magabricksbreaker;

import ui.actor.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Creates a new ball body on the render thread and adds it to the screen's balls.
 */
class BallSpawnTask implements Runnable {
    final BallSpawner spawner;

    BallSpawnTask(BallSpawner spawner) {
        this.spawner = spawner;
    }

    @Override
    public void run() {
        final Body body = spawner.screen.createBallBody(
                spawner.screen.getStartPoint(),
                spawner.screen.toMeters(52.0f) / 2,
                "img/circle_52px.png",
                Colors.BALL,
                true);

        spawner.screen.balls.add(body);
        // The spawner's velocity is applied only after the body is in balls.
        body.setLinearVelocity(spawner.velocityX, spawner.velocityY);
        spawner.screen.countShot();
    }
}
