/*
 * Builds the shared BricksGame on first use, starts it on GameHost's headless loop and waits for
 * the menu. Test threads reach the game only through call, which posts a callable to the game
 * thread and blocks for its value; await, show and tap are built on it. HostDouble logs each host
 * request as text and keeps the ad callbacks so tests can fire them.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs one BricksGame per test JVM on the host stand-in's headless loop (1080 x 1920,
 * so screen and world coordinates meet), with a recording Listener double for the host.
 */
class Headless {
    static HostDouble host;
    static BricksGame game;
    /**
     * The nanoTime suffix gives each JVM run a new folder, so settings saved by an earlier run are
     * not read back.
     */
    static File preferences = new File("target/prefs-" + System.nanoTime());

    /**
     * Synchronized so that two test threads can't build two games; the game then lives for the
     * whole JVM, so later tests inherit its screen and settings.
     */
    static synchronized BricksGame game() throws Exception {
        if (game == null) {
            host = new HostDouble();
            game = new BricksGame(host);
            // The host object is not kept: later calls reach its loop through Gdx.app.
            new com.badlogic.gdx.backends.android.GameHost(game, 1080, 1920, preferences);
            await("the menu", () -> game.getScreen() instanceof MenuScreen);
        }
        return game;
    }

    /** Runs the call on the game thread and returns its result. */
    static <T> T call(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable e) {
                // Any Throwable, assertion errors included, reaches the test through get, wrapped
                // in an ExecutionException.
                result.completeExceptionally(e);
            }
        });
        // Throws TimeoutException if the loop doesn't run the callable within 30 s.
        return result.get(30, TimeUnit.SECONDS);
    }

    static void await(String what, BooleanSupplier condition) throws Exception {
        // 600 tries 50 ms apart give about 30 s, plus the time each call takes.
        for (int i = 0; i < 600; i++) {
            if (call(condition::getAsBoolean)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Sets a screen on the game thread and returns it. */
    static <T extends Screen> T show(T screen) throws Exception {
        return call(() -> {
            game.setScreen(screen);
            return screen;
        });
    }

    /** A finger's tap at screen coordinates (y down), on the game thread. */
    static void tap(int x, int y) throws Exception {
        // The non-short-circuit | makes touchUp run even when touchDown returns false; both run in
        // one runnable, with pointer 0 and button 0.
        call(() -> Gdx.input.getInputProcessor().touchDown(x, y, 0, 0) | Gdx.input.getInputProcessor().touchUp(x, y, 0, 0));
    }

    static class HostDouble implements Listener {
        /**
         * StringBuffer because the game thread appends while the test thread reads and clears it.
         */
        final StringBuffer calls = new StringBuffer();
        boolean interstitialReady;
        /**
         * The callbacks from the latest load requests; tests call onLoadFailed and onDismissed on
         * them directly.
         */
        AdCallback interstitial;
        AdCallback rewarded;

        public boolean isAdsInitialized() {
            return false;
        }

        public void requestInterstitialShow() {
            calls.append("requestInterstitialShow;");
        }

        public boolean isRewardedLoaded() {
            return false;
        }

        public void requestShare() {
            calls.append("requestShare;");
        }

        public void requestBannerVisible(boolean visible) {
        }

        public void requestDeveloperPage() {
            calls.append("requestDeveloperPage;");
        }

        public void requestStorePage(String packageName) {
            calls.append("requestStorePage ").append(packageName).append(';');
        }

        public void requestRewardedLoad(AdCallback cb) {
            calls.append("requestRewardedLoad;");
            rewarded = cb;
        }

        public void requestRewardedShow(StringAction stringAction) {
        }

        public void requestInAppReview() {
        }

        public boolean isInterstitialLoaded() {
            return interstitialReady;
        }

        public void requestGamePage() {
            calls.append("requestGamePage;");
        }

        public void requestInterstitialLoad(AdCallback cb) {
            calls.append("requestInterstitialLoad;");
            interstitial = cb;
        }
    }
}
