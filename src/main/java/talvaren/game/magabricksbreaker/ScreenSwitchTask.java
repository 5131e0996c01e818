package talvaren.game.magabricksbreaker;

/**
 * Task in render thread that opens a {@link LoadingScreen} for the switcher's level.
 */
class ScreenSwitchTask implements Runnable {
    final ScreenSwitcher switcher;

    ScreenSwitchTask(ScreenSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        // Each switch builds a new LoadingScreen for the level captured by the switcher.
        switcher.screen.game.setScreen(new LoadingScreen(switcher.screen.game, switcher.level));
    }
}
