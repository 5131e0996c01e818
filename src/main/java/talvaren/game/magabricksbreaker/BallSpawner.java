/*
 * Holds a screen and a launch velocity; running it hands ball creation to the render thread.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;

/**
 * Posts a {@link BallSpawnTask} to the render thread.
 */
class BallSpawner implements Runnable {
    final GameScreen screen;
    final float velocityX;
    final float velocityY;

    BallSpawner(GameScreen screen, float velocityX, float velocityY) {
        this.screen = screen;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    @Override
    public void run() {
        // postRunnable queues the task for the next frame, so this Runnable can be run from
        // another thread.
        Gdx.app.postRunnable(new BallSpawnTask(this));
    }
}
