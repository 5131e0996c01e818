package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;

/**
 * Runs on its own thread. It only passes a LevelLaunchTask to Gdx.app.postRunnable.
 */
class LevelLauncher implements Runnable {

	final MenuScreen menuScreen;
	final int level;

	LevelLauncher(MenuScreen menuScreen, int level) {
		this.menuScreen = menuScreen;
		this.level = level;
	}

	@Override
	public void run() {
		Gdx.app.postRunnable(new LevelLaunchTask(this));
	}

}
