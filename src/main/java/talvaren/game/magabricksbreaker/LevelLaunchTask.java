/*
 * Pauses the menu timer, then switches the game to a LoadingScreen for the launcher's level.
 */
package talvaren.game.magabricksbreaker;

class LevelLaunchTask implements Runnable {

	final LevelLauncher launcher;

	LevelLaunchTask(LevelLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.menuScreen.timer.pause();
		launcher.menuScreen.game.setScreen(new LoadingScreen(launcher.menuScreen.game, launcher.level));
	}

}
