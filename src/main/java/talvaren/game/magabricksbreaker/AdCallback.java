/*
 * Receives lifecycle events of one full-screen ad; failure events carry the SDK error message.
 */
package talvaren.game.magabricksbreaker;

interface AdCallback {

    void onLoadFailed(String err);

    void onShowFailed(String err);

    void onDismissed();

    void onLoaded();

    void onShown();

    void onImpression();

    void onClicked();
}
