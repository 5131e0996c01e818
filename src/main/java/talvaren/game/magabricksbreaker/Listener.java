package talvaren.game.magabricksbreaker;

/**
 * Host-side contract driven by the game: lifecycle, sound, messages, string actions and ad
 * callbacks.
 */
public interface Listener {
    boolean isPaused();

    void hide();

    boolean isRunning();

    void requestShare();

    void setSound(boolean onSound);

    void requestDeveloperPage();

    void showMessage(String msg);

    void setCallback(AdCallback cb);

    void setStringAction(StringAction stringAction);

    void onResume2();

    boolean isEnabled();

    void onPause2();

    void addCallback(AdCallback cb);
}
