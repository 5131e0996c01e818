/*
 * Drives the Android host activity under Robolectric by calling its host methods. It checks the
 * views on screen, the intents started, the ad callbacks and the lines the game prints. Each test
 * gets a fresh activity whose standard output is copied into the shared buffer that
 * GameLaunch.awaitLog polls, so log checks wait for the game instead of failing at once. Calls are
 * followed by idle() so work posted to the main looper has run before the asserts. Teardown
 * destroys the activity, restores standard output and clears the buffer.
 */
package talvaren.game.magabricksbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.PrintStream;

/** Launches AndroidLauncher as the host builds it and drives each Listener call through the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class AndroidLauncherTest {
    /**
     * The real standard output, kept so the copy can still echo to it and destroy can put it back.
     */
    private final PrintStream out = System.out;
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher activity;

    private static void resetLog() {
        // Locked on the buffer itself, as every write to it in this file is.
        synchronized (GameLaunch.log) {
            GameLaunch.log.reset();
        }
    }

    @Before
    public void launch() throws Exception {
        resetLog();
        // Each byte goes both to the real output and to the shared log, so a printed line becomes
        // visible to awaitLog.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (GameLaunch.log) {
                    GameLaunch.log.write(b);
                }
            }
        }, true));
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test runs.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        // Whatever the game posts to the host during create runs before the test's own calls.
        GameLaunch.awaitLog("gotoSplash");
        idle();
    }

    @After
    public void destroy() {
        // Pause and stop come before destroy so the activity leaves through the normal lifecycle
        // order.
        controller.pause().stop().destroy();
        System.setOut(out);
        resetLog();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so anything the activity posted there has
        // happened before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Takes the next intent the activity started, pairing each request with the intent it
        // caused.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Appends each callback's name and a semicolon, so a whole run can be compared with one string
     * in call order.
     */
    private static class Recorder implements AdCallback {
        final StringBuilder events = new StringBuilder();

        public void onLoadFailed(String err) { events.append("loadFailed;"); }
        public void onShowFailed(String err) { events.append("showFailed;"); }
        public void onDismissed() { events.append("dismissed;"); }
        public void onLoaded() { events.append("loaded;"); }
        public void onShown() { events.append("shown;"); }
        public void onImpression() { events.append("impression;"); }
        public void onClicked() { events.append("clicked;"); }
    }

    @Test
    public void launchShowsGameAndHiddenBannerAndSoundTogglesBanner() throws Exception {
        // The content root's first child is the activity's layout, holding the game view and then
        // the banner.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, layout.getChildCount());
        View game = layout.getChildAt(0);
        assertTrue(layout.getChildAt(1) instanceof AdView);
        AdView banner = (AdView) layout.getChildAt(1);
        assertTrue(game.getWidth() > 0 && game.getHeight() > 0);
        // The banner starts hidden even though the log shows it has loaded.
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(activity.isAdsInitialized());
        assertTrue(ShadowLog.getLogsForTag("AndroidLauncher").stream()
                .anyMatch(l -> l.msg.contains("banner : onAdLoaded")));
        GameLaunch.awaitLog("[SplashScreen] goto home");

        // Each request is followed by idle so the visibility change has been applied before it is
        // checked.
        activity.requestBannerVisible(true);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.requestBannerVisible(false);
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void backOnTheMenuReachesTheGameAndLeavesTheActivityRunning() throws Exception {
        // Waits until the menu has loaded the last cleared level before pressing back.
        GameLaunch.awaitLog(">> Load last cleared level");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // Back leaves the activity open, and the game's own key lines show both key events reached
        // it.
        assertFalse(activity.isFinishing());
        GameLaunch.awaitLog("Input.Keys.BACK : Key down");
        GameLaunch.awaitLog("Input.Keys.BACK : Key up");
    }

    @Test
    public void shareAndStorePagesStartTheirIntents() {
        activity.requestShare();
        idle();
        // Sharing goes through a chooser whose wrapped send intent carries the game's store link
        // in its text.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=talvaren.game.magabricksbreaker"));

        // Three store requests: another package's page, this game's page and the developer page.
        assertStorePage(() -> activity.requestStorePage("com.example.other"), "details?id=com.example.other");
        assertStorePage(activity::requestGamePage, "details?id=talvaren.game.magabricksbreaker");
        assertStorePage(activity::requestDeveloperPage, "developer?id=ExampleDeveloper");
    }

    /**
     * Runs one request, drains the looper, and checks that the next started intent views that
     * store page with its package set, so only that app handles it.
     */
    private void assertStorePage(Runnable call, String page) {
        call.run();
        idle();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/" + page, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void adsLoadAndShowAndReviewRuns() throws Exception {
        Recorder interstitial = new Recorder();
        // Loading alone reports only loaded. Showing then adds shown, impression and dismissed in
        // that order and clears the loaded flag.
        activity.requestInterstitialLoad(interstitial);
        idle();
        assertTrue(activity.isInterstitialLoaded());
        assertEquals("loaded;", interstitial.events.toString());
        activity.requestInterstitialShow();
        idle();
        assertEquals("loaded;shown;impression;dismissed;", interstitial.events.toString());
        assertFalse(activity.isInterstitialLoaded());

        Recorder rewarded = new Recorder();
        StringBuilder reward = new StringBuilder();
        activity.requestRewardedLoad(rewarded);
        idle();
        assertTrue(activity.isRewardedLoaded());
        // The reward callback receives an amount and a type, and the run expects amount 1 of type
        // reward.
        activity.requestRewardedShow((amount, type) -> reward.append(amount).append(' ').append(type));
        idle();
        assertEquals("1 reward", reward.toString());
        assertEquals("loaded;shown;impression;dismissed;", rewarded.events.toString());
        assertFalse(activity.isRewardedLoaded());

        activity.requestInAppReview();
        idle();
        // The working review flow stores its review info and logs onComplete.
        assertNotNull(activity.reviewInfo);
        GameLaunch.awaitLog("Review : launchReviewFlow : onComplete");

        // Failed tasks, as without a network: each is logged and the activity goes on.
        activity.reviewManager = new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>(null, new Exception("no network"));
            }
        };
        activity.requestInAppReview();
        idle();
        GameLaunch.awaitLog("Review failjava.lang.Exception: no network");
        // Here only the launch task fails, and the activity logs onComplete with false.
        activity.reviewManager = new ReviewManager() {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Task<>(null, new Exception("no network"));
            }
        };
        activity.requestInAppReview();
        idle();
        GameLaunch.awaitLog("Review : launchReviewFlow : onComplete : false");
        // Neither failure finishes the activity.
        assertFalse(activity.isFinishing());
    }
}
