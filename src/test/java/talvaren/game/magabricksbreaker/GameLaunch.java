package talvaren.game.magabricksbreaker;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The README's start command: launches AndroidLauncher under Robolectric, lets the game run from
 * the splash to the menu, taps Play on the game view and drags and releases to shoot on the game
 * screen. The game's log lines go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class GameLaunch {
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    static void awaitLog(String line) throws InterruptedException {
        for (int i = 0; i < 400 && !log.toString().contains(line); i++) {
            Thread.sleep(50);
        }
        if (!log.toString().contains(line)) {
            throw new AssertionError("no log line: " + line);
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void launch() throws Exception {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
        try {
            ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
            View gameView = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
            gameView = ((ViewGroup) gameView).getChildAt(0);
            awaitLog("goto home");
            Thread.sleep(1500);
            // The Play button's centre: 1015 below the top of the 1080 x 1920 world.
            touch(gameView, MotionEvent.ACTION_DOWN, 540, 1015);
            touch(gameView, MotionEvent.ACTION_UP, 540, 1015);
            awaitLog("[GameScreen] level 1");
            // Aims up and to the left of the start point, near the bottom, and releases.
            touch(gameView, MotionEvent.ACTION_DOWN, 540, 1300);
            touch(gameView, MotionEvent.ACTION_MOVE, 450, 1000);
            touch(gameView, MotionEvent.ACTION_UP, 450, 1000);
            awaitLog("[GameScreen] turn over");
            controller.pause().stop().destroy();
        } finally {
            System.setOut(out);
        }
    }
}
