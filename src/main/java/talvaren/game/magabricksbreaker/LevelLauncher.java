package talvaren.game.magabricksbreaker;

/**
 * Runs on its own thread. It only passes a LevelLaunchTask to c.a.a.i.a.i.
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
		c.a.a.i.a.i(new LevelLaunchTask(this));
	}

}
