/*
 * Loading screen that plays an entry slide of three bars and the level number, polls asset loading
 * on timer quarter ticks once that entry is done, then plays an exit slide and switches to
 * GameScreen. The Timer and all actors sit in updatables and are updated every frame inside one
 * batch begin/end pair. bar3's X-tween listener is the hand-off point both times: the entry
 * listener sets entryFinished, and the listener that startExitSlide puts in its place opens the
 * game. The bar textures and the shooting sound are read from the asset manager in show, while the
 * rest of the queue may still be loading.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import easing.BackInOut;
import easing.Linear;

import ui.actor.NumberLabel;
import ui.actor.SpriteActor;
import ui.actor.Timer;
import ui.actor.Tween.TweenListener;
import ui.actor.Updatable;
import ui.actor.Vector2;

/**
 * Loading screen that animates three bars and the level number, waits for the assets
 * and then opens the {@link GameScreen} for the level.
 */
class LoadingScreen extends ScreenAdapter implements Timer.TickListener {
    /**
     * Flow: show() starts the timer and slides the bars in. When bar3's entry ends, entryFinished is
     * set. The next quarter tick with game.getAssets().isFinished() true pauses the timer and starts the
     * exit slides. When bar3 leaves, GameScreen opens.
     */
    final BricksGame game;
    /**
     * World-sized camera; its combined matrix is set on the shared batch every frame.
     */
    OrthographicCamera camera;
    /**
     * Created and started in show; paused when the exit begins.
     */
    Timer timer;
    /**
     * Bars stack downward: bar2 sits directly under bar1 and bar3 under bar2, each offset by its
     * own texture height.
     */
    SpriteActor bar1;
    SpriteActor bar2;
    SpriteActor bar3;
    NumberLabel levelLabel;
    Viewport viewport;
    /**
     * Clear colour, white until loadColors copies BACKGROUND in the constructor.
     */
    private float clearRed = 1.0f;
    private float clearGreen = 1.0f;
    private float clearBlue = 1.0f;
    private float clearAlpha = 1.0f;
    /**
     * Set when bar3's entry finishes and cleared on the first quarter that starts the exit, so
     * startExitSlide runs once.
     */
    boolean entryFinished = false;
    /**
     * Level shown by the label and passed on to GameScreen.
     */
    private int level;
    /**
     * Updated in insertion order each frame: the timer, then bar1 to bar3, then the level label.
     */
    private Array<Updatable> updatables;

    /**
     * Builds only the camera and viewport; the timer and actors wait for show.
     */
    public LoadingScreen(BricksGame game, int level) {
        this.game = game;
        this.level = level;

        // setToOrtho(false, ...) puts the origin at the bottom left with y up, which the Y values
        // computed from the world height rely on.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, game.getGameConfig().getWorldWidth(), game.getGameConfig().getWorldHeight());
        viewport = new FitViewport(game.getGameConfig().getWorldWidth(),
                game.getGameConfig().getWorldHeight(), camera);

        // catch the back key
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        updatables = new Array<Updatable>();
        loadColors();
    }

    /**
     * Every Updatable gets the same delta inside one begin/end pair, so all of them share the
     * camera projection set just before.
     */
    private void renderFrame(float delta) {
        ScreenUtils.clear(clearRed, clearGreen, clearBlue, clearAlpha);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        game.getBatch().setProjectionMatrix(camera.combined);

        game.getBatch().begin();
        for (Updatable obj : updatables) {
            obj.update(delta);
        }
        game.getBatch().end();
    }

    /**
     * The extra thread only posts back to the render thread, so setScreen and the GameScreen
     * constructor still run on the render thread at a later frame.
     */
    private void openGameScreen() {
        Thread changeScreenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new GameScreen(game, getLevel()));
                    }
                });
            }
        });

        changeScreenThread.start();
    }

    /**
     * The label starts at the top edge (y equal to the world height), invisible and at 0.2 scale.
     * It then fades toward 0.8 alpha over 0.8, grows to full scale over 1.0 linearly, and drops to
     * labelY over 0.6 with BackInOut. For a world height of 1920, labelY is 1500.
     */
    private void createLevelLabel() {
        float labelY = game.getGameConfig().getWorldHeight() - 420.0f;

        // The label shows the level.
        levelLabel = new NumberLabel(game.getNumTextures("img/sansSerif110Num"), getLevel(), 0,
                game.getGameConfig().getWorldHeight());
        levelLabel.setBatch(game.getBatch());
        levelLabel.setAlignment(NumberLabel.Alignment.CENTER);
        levelLabel.setCenterX(game.getGameConfig().getWorldWidth() / 2);
        levelLabel.setColor(Color.WHITE);
        levelLabel.setAlpha(0.0f);

        levelLabel.setAlphaPoint(0.8f, 0.8f);
        levelLabel.setScale(0.2f);
        levelLabel.setScalePoint(1.0f, 1.0f, 1.0f, Linear.getInstance());
        levelLabel.setYPoint(labelY, 0.6f, BackInOut.getInstance());

        updatables.add(levelLabel);
    }

    private void initScreen() {
        createBars();
    }

    private void loadColors() {
        clearRed = Colors.BACKGROUND.r;
        clearGreen = Colors.BACKGROUND.g;
        clearBlue = Colors.BACKGROUND.b;
        clearAlpha = Colors.BACKGROUND.a;
    }

    /**
     * Each bar holds at barX briefly, then leaves: bar1 to the left by 0.3, bar2 to the right by
     * 0.3, bar3 to the left by 0.4. bar3 finishes last, so its listener opens the game only after
     * all three bars are gone. Example: world width 1080 and bar width 600 give barX = 540 - 300 =
     * 240.
     */
    private void startExitSlide() {
        float centerX = game.getGameConfig().getWorldWidth() / 2;
        float worldWidth = game.getGameConfig().getWorldWidth();
        // Only loading1's width is used, so all three bars are centred by that texture.
        float barWidth = game.getAssets().get("img/loading1.png", Texture.class).getWidth();
        float barX = centerX - barWidth / 2;

        Array<Vector2> xKeys1 = new Array<Vector2>();
        Array<Vector2> xKeys2 = new Array<Vector2>();
        Array<Vector2> xKeys3 = new Array<Vector2>();

        // At -barWidth the bar's right edge sits at x = 0, just off the left side.
        float offScreenX = -barWidth;

        xKeys1.add(
                new Vector2(barX, 0),
                new Vector2(barX, 0.1f),
                new Vector2(offScreenX, 0.3f)
        );

        xKeys3.add(
                new Vector2(barX, 0),
                new Vector2(barX, 0.2f),
                new Vector2(offScreenX, 0.4f)
        );

        xKeys2.add(
                new Vector2(barX, 0),
                new Vector2(barX, 0.05f),
                new Vector2(worldWidth, 0.3f)
        );

        if (game.getGameConfig().isSoundOn()) {
            game.getAssets().get("sound/shooting.ogg", Sound.class).play();
        }

        // Replaces the entry keyframes. Replacing bar3's listener below means the entry listener
        // no longer sets entryFinished.
        bar1.setXPoints(xKeys1);
        bar2.setXPoints(xKeys2);
        bar3.setXPoints(xKeys3);

        // One full turn over 0.36, ending just before bar3's 0.4 exit completes.
        levelLabel.setRotationPoint(360.0f, 0.36f);
        bar3.setXListener(new TweenListener() {
            @Override
            public void onStart(float value) {
            }

            @Override
            public void onUpdate(float previous, float current) {
            }

            @Override
            public void onEnd(float previous, float current) {
                openGameScreen();
            }
        });
    }

    /**
     * Added to updatables first, so a tick fires before the bars update in the same frame.
     */
    private void createTimer() {
        timer = new Timer();
        timer.start();
        timer.setListener(this);
        updatables.add(timer);
    }

    /**
     * Entry keyframes: bar1 and bar3 come in from the right edge and bar2 from the left, reaching
     * barX at 0.5, 0.7 and 0.4. They then hold until 1.3, 1.4 and 1.5. bar3's track ends at 1.4,
     * which is when entryFinished is set.
     */
    private void createBars() {
        if (game.getGameConfig().isSoundOn()) {
            game.getAssets().get("sound/shooting.ogg", Sound.class).play();
        }

        // With a world height of 1920, bar1 sits at y = 1266.
        float bar1Y = game.getGameConfig().getWorldHeight() - 654.0f;
        float centerX = game.getGameConfig().getWorldWidth() / 2;
        float worldWidth = game.getGameConfig().getWorldWidth();
        float barWidth = game.getAssets().get("img/loading1.png", Texture.class).getWidth();
        float barX = centerX - barWidth / 2;

        Array<Vector2> xKeys1 = new Array<Vector2>();
        Array<Vector2> xKeys2 = new Array<Vector2>();
        Array<Vector2> xKeys3 = new Array<Vector2>();

        xKeys1.add(
                new Vector2(worldWidth, 0),
                new Vector2(barX, 0.5f),
                new Vector2(barX, 1.3f)
        );

        xKeys3.add(
                new Vector2(worldWidth, 0),
                new Vector2(barX, 0.7f),
                new Vector2(barX, 1.4f)
        );

        xKeys2.add(
                new Vector2(-barWidth, 0),
                new Vector2(barX, 0.4f),
                new Vector2(barX, 1.5f)
        );


        // x = 0 is only the starting value; the X keyframes set the bars' horizontal positions.
        bar1 = new SpriteActor(
                game.getAssets().get("img/loading1.png", Texture.class),
                0,
                bar1Y);

        bar1.setBatch(game.getBatch());

        bar2 = new SpriteActor(
                game.getAssets().get("img/loading2.png", Texture.class),
                0,
                bar1.getY() - game.getAssets().get("img/loading2.png", Texture.class).getHeight());

        bar2.setBatch(game.getBatch());

        bar3 = new SpriteActor(
                game.getAssets().get("img/loading3.png", Texture.class),
                0,
                bar2.getY() - game.getAssets().get("img/loading3.png", Texture.class).getHeight());

        bar3.setBatch(game.getBatch());

        bar1.setXPoints(xKeys1);
        bar2.setXPoints(xKeys2);
        bar3.setXPoints(xKeys3);
        bar3.setXListener(new TweenListener() {
            @Override
            public void onStart(float value) {
            }

            @Override
            public void onUpdate(float previous, float current) {
            }

            @Override
            public void onEnd(float previous, float current) {
                entryFinished = true;
            }
        });

        // Added after the timer and before the label, which fixes the update order.
        updatables.add(bar1, bar2, bar3);
    }

    @Override
    public void resume() {

    }

    /**
     * FitViewport letterboxes to keep the world's aspect ratio at any window size.
     */
    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void render(float delta) {
        renderFrame(delta);
    }

    @Override
    public void show() {
        // The timer starts before the bars exist. onQuarter touches the bars only after
        // entryFinished is set by bar3's entry listener.
        createTimer();
        initScreen();
        createLevelLabel();
    }

    public int getLevel() {
        return level;
    }

    /**
     * Runs on every quarter tick and logs elapsed time and progress as a percentage; getProgress
     * 0.5 logs as 50.0%. The exit starts only when the entry is done and the asset manager reports
     * finished; otherwise the next quarter checks again. The flag is cleared and the timer paused
     * before the slide starts.
     */
    @Override
    public void onQuarter(float elapsed, int quarters) {
        Gdx.app.log("LoadingScreen",
                "asset : " + timer.getElapsed()
                        + "sec : " + game.getAssets().getProgress() * 100.0f + "%");
        if (entryFinished) {
            if (game.getAssets().isFinished()) {
                entryFinished = false;
                timer.pause();
                startExitSlide();
            }
        }
    }

    /**
     * Half and second ticks are not used.
     */
    @Override
    public void onHalf(float elapsed, int halves) {
    }

    @Override
    public void onSecond(float elapsed, int seconds) {
    }
}
