/*
 * Each test borrows the shared game, clears the host's log, then plays it as a player would: state
 * changes go through call and show on the game thread, buttons are tapped by screen position, and
 * results are read from the current screen, saved preferences or the host's log. Because the game
 * outlives each test, tests first set the state they rely on.
 */
package talvaren.game.magabricksbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talvaren.game.magabricksbreaker.Headless.await;
import static talvaren.game.magabricksbreaker.Headless.call;
import static talvaren.game.magabricksbreaker.Headless.show;
import static talvaren.game.magabricksbreaker.Headless.tap;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * Splash, menu and loading screens as BricksGame joins them on the headless loop. The menu's
 * buttons are tapped at their centres in the 1080 x 1920 world (screen y runs down).
 */
public class ScreensTest {
    /**
     * Screen y of the bottom button row: world y 268 counted from the bottom is 1920 - 268 = 1652
     * from the top.
     */
    static final int MENU_ROW = 1920 - 268;
    BricksGame game;
    Headless.HostDouble host;

    @Before
    public void start() throws Exception {
        game = Headless.game();
        host = Headless.host;
        // The host is shared too, so its log and interstitial flag are reset; checks such as
        // endsWith then see only this test's calls.
        host.calls.setLength(0);
        host.interstitialReady = false;
    }

    MenuScreen menuAt(int lastCleared) throws Exception {
        call(() -> {
            game.getGameConfig().setLastClearedLevel(lastCleared, true);
            return null;
        });
        return show(new MenuScreen(game));
    }

    int loadingLevel() throws Exception {
        await("the loading screen", () -> game.getScreen() instanceof LoadingScreen);
        return call(() -> ((LoadingScreen) game.getScreen()).getLevel());
    }

    @Test
    public void splashOpensMenuAfterNineQuartersAndStartsGameAssets() throws Exception {
        SplashScreen splash = show(new SplashScreen(game));
        await("the menu", () -> game.getScreen() instanceof MenuScreen);
        // Once the menu is up, the splash timer must read 9 quarters and at least 2.25 s.
        assertEquals(9, splash.timer.getQuarters());
        assertTrue(splash.timer.getElapsed() >= 2.25f);
        await("game assets", () -> game.getAssets().isLoaded("img/brickTri2.png"));
    }

    @Test
    public void levelButtonShowsRoundedLastLevelOnlyAboveOne() throws Exception {
        assertNull(menuAt(1).levelNumber);
        assertEquals(180, menuAt(187).levelNumber.getValue());
    }

    @Test
    public void menuLaysOutThreeOrFourButtons() throws Exception {
        menuAt(0);
        // With nothing cleared the row has three buttons from x = 293, 186 apart, and 80 is half a
        // button: the third, at 745, is share, and no like button exists.
        tap(293 + 186 * 2 + 80, MENU_ROW);
        await("share", () -> host.calls.indexOf("requestShare;") >= 0);
        assertFalse(host.calls.toString().contains("requestGamePage"));

        menuAt(50);
        // After level 50 the row starts at 200 and holds four buttons: the third, at 652, is like
        // and the fourth, at 838, is share.
        tap(200 + 186 * 2 + 80, MENU_ROW);
        await("like", () -> host.calls.indexOf("requestGamePage;") >= 0);
        host.calls.setLength(0);
        tap(200 + 186 * 3 + 80, MENU_ROW);
        await("share", () -> host.calls.indexOf("requestShare;") >= 0);
    }

    @Test
    public void playOpensLevelOneThenTheGame() throws Exception {
        menuAt(0);
        // The play button's centre, world y 905.
        tap(540, 1015);
        assertEquals(1, loadingLevel());
        await("the game screen", () -> game.getScreen() instanceof GameScreen);
    }

    @Test
    public void levelButtonWithoutAdsShowsOwnAdWhoseTapLaunchesRoundedLevel() throws Exception {
        MenuScreen menu = menuAt(187);
        tap(540, 1209);
        await("the ad popup", menu::isAdPopupShown);
        // Tapping the popup at screen y 1085 asks the host for a store page and then starts level
        // 180.
        tap(540, 1085);
        await("the store page", () -> host.calls.indexOf("requestStorePage ") >= 0);
        assertTrue(host.calls.toString().matches(".*requestStorePage [a-z.]+;.*"));
        assertEquals(180, loadingLevel());
    }

    @Test
    public void levelButtonWithInterstitialReadyHidesBeforeLaunching() throws Exception {
        host.interstitialReady = true;
        // One tap in five may show the own popup instead: try fresh menus until the ad path runs.
        for (int i = 0; i < 20; i++) {
            // A fresh menu each round, since the last one may still show its popup; after 20
            // rounds of popups, loadingLevel below times out.
            MenuScreen menu = menuAt(187);
            tap(540, 1209);
            await("a launch or the popup", () -> menu.isAdPopupShown() || game.getScreen() instanceof LoadingScreen);
            if (!menu.isAdPopupShown()) {
                break;
            }
        }
        assertEquals(180, loadingLevel());
        assertTrue(host.calls.toString().endsWith("requestInterstitialShow;"));
    }

    @Test
    public void musicAndSoundTogglesAreSavedAndReadBack() throws Exception {
        // Both switches are turned on first, so the taps below turn them off whatever earlier
        // tests left.
        call(() -> {
            game.getGameConfig().setMusicOn(true);
            game.getGameConfig().setSoundOn(true);
            return null;
        });
        menuAt(0);
        // Music is the first button of the row and sound the second.
        tap(293 + 80, MENU_ROW);
        tap(293 + 186 + 80, MENU_ROW);
        MenuScreen again = show(new MenuScreen(game));
        assertFalse(again.isMusicOn());
        assertFalse(again.isSoundOn());
        tap(293 + 186 + 80, MENU_ROW);
        assertTrue(show(new MenuScreen(game)).isSoundOn());
    }

    @Test
    public void adRetriesStopAfterFiveFailuresAndDismissalReloads() throws Exception {
        game.setInterstitialRetries(0);
        game.setRewardedRetries(0);
        game.loadInterstitial();
        game.loadRewarded();
        // Eight failures of each: the first five each request one more load and the last three
        // request nothing, so the log holds the first requests plus five retries, alternating.
        for (int i = 0; i < 8; i++) {
            host.interstitial.onLoadFailed("no fill");
            host.rewarded.onLoadFailed("no fill");
        }
        assertEquals("requestInterstitialLoad;requestRewardedLoad;" + "requestInterstitialLoad;requestRewardedLoad;".repeat(5), host.calls.toString());
        host.calls.setLength(0);
        host.interstitial.onDismissed();
        host.rewarded.onDismissed();
        assertEquals("requestInterstitialLoad;requestRewardedLoad;", host.calls.toString());
    }

    @Test
    public void settingsSurviveAFreshReadAndScoresRound() throws Exception {
        Settings settings = game.getGameConfig();
        call(() -> {
            settings.setMusicOn(false);
            settings.setSoundOn(true);
            settings.setLastClearedLevel(73, true);
            return null;
        });
        // A second HeadlessPreferences reads the file from disk, which shows the values were
        // written there and not only held in memory.
        HeadlessPreferences fresh = new HeadlessPreferences(new FileHandle(
                new File(Headless.preferences, "talvaren.game.magabricksbreaker.preference")));
        assertEquals(73, fresh.getInteger("lastClearedLevel"));
        // Each default is the opposite of the expected value, so a missing key fails the check.
        assertFalse(fresh.getBoolean("musicOnOff", true));
        assertTrue(fresh.getBoolean("soundOnOff", false));

        int[][] rounding = {{-5, -5}, {49, 49}, {50, 50}, {187, 180}, {463, 450}, {1234, 1200}};
        for (int[] pair : rounding) {
            assertEquals(pair[1], game.roundScore(pair[0]));
        }
        // The threshold check is inclusive at 50.
        assertFalse(game.isAboveThreshold(49));
        assertTrue(game.isAboveThreshold(50));
    }
}
