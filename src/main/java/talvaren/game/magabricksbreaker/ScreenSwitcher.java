/*
 * Runnable that carries a game screen and a level; running it queues a LoadingScreen for that
 * level on the render thread.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;

/**
 * Posts a {@link ScreenSwitchTask} to the render thread.
 */
class ScreenSwitcher implements Runnable {
    final GameScreen screen;
    final int level;

    ScreenSwitcher(GameScreen screen, int level) {
        this.screen = screen;
        this.level = level;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ScreenSwitchTask(this));
    }
}
