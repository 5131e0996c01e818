package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;

/**
 * Posts a {@link BallSpawnTask} to the render thread.
 */
class BallSpawner implements Runnable {
    final GameScreen screen;
    final float x;
    final float y;

    BallSpawner(GameScreen screen, float x, float y) {
        this.screen = screen;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // May be called from any thread; the ball is created only inside the posted task on the
        // render thread.
        Gdx.app.postRunnable(new BallSpawnTask(this));
    }
}
