/*
 * Runs the loading splash: show builds a Timer and the animated scene into one updatables list,
 * and render clears to the background colour and updates every entry between the batch's begin and
 * end. The timer calls back into this screen, and only onQuarter does work: it logs asset and ad
 * progress and decides when to open the menu. show must run before render or any tick, because
 * updatables and timer are created there. BACK and HOME are caught from construction on.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import ui.actor.SpriteActor;
import ui.actor.Timer;
import ui.actor.Tween.TweenListener;
import ui.actor.Updatable;

/**
 * Shows a title and ten bouncing bars, and logs progress on each timer tick. It opens MenuScreen
 * once at least nine ticks have passed and game.getAssets().isFinished() is true.
 */
class SplashScreen extends ScreenAdapter implements Timer.TickListener {

    final BricksGame game;

    Timer timer;
    private Array<Updatable> updatables;

    Array<SpriteActor> bars;
    float barY;

    /**
     * Clear colour for every frame, copied from Colors.BACKGROUND in the constructor.
     */
    private float red = 0;
    private float green = 0;
    private float blue = 0;
    private float alpha = 1;

    OrthographicCamera camera;
    Viewport viewport;
    /**
     * Becomes true on the ninth quarter tick and stays true; it gates leaving the screen.
     */
    private boolean assetsReady = false;
    private boolean navigated = false;
    /**
     * Counts quarter ticks up to 9, then is pinned at 10 so the == 9 test cannot fire again on
     * later ticks.
     */
    int quarterCount = 0;
    /**
     * These two flags make each ad readiness message log only on the first tick it is seen.
     */
    private boolean interstitialLoaded = false;
    private boolean rewardLoaded = false;

    public SplashScreen(BricksGame game){
        this.game = game;
        camera = new OrthographicCamera();
        // The y-down flag is false, so world y grows upward, which offsetFromTop relies on for
        // placing things near the top.
        camera.setToOrtho(false, game.getGameConfig().getWorldWidth(), game.getGameConfig().getWorldHeight());
        // FitViewport keeps the world's aspect ratio on any window size, adding bars where the
        // shapes differ.
        viewport = new FitViewport(game.getGameConfig().getWorldWidth(), game.getGameConfig().getWorldHeight(), camera);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Gdx.input.setCatchKey(Input.Keys.HOME, true);
        initColors();
    }

    private void logAdStatus() {
        // Each ad status is polled on every quarter tick, and the elapsed time is logged once when
        // it first becomes ready.
        if(!interstitialLoaded && game.isInterstitialReady()){
            interstitialLoaded = true;
            Gdx.app.log(SplashScreen.class.getSimpleName(), "Admob interstitial Ad is loaded@"
                    + timer.getElapsed() +"sec");
        }
        if(!rewardLoaded && game.isRewardedReady()){
            rewardLoaded = true;
            Gdx.app.log(SplashScreen.class.getSimpleName(), "Admob Reward Ad is loaded@"
                    + timer.getElapsed() +"sec");
        }
    }

    private void renderFrame(float delta) {
        ScreenUtils.clear(red, green, blue, alpha);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.getBatch().setProjectionMatrix(camera.combined);
        game.getBatch().begin();
        // The timer sits in this list, so its tick callbacks, onQuarter included, run from inside
        // this loop while the batch is open.
        for(Updatable u : updatables)
            u.update(delta);
        game.getBatch().end();
    }

    @Override
    public void onSecond(float elapsed, int ticks) {

    }

    private void gotoMenu(){
        game.setScreen(new MenuScreen(game));
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void render(float delta) {
        renderFrame(delta);
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    private void createScene() {
        bars = new Array<SpriteActor>();
        // Baseline for all bars; the bounce runs between barY and barY - 80.
        barY = game.offsetFromTop(900f);
        SpriteActor title = new SpriteActor(
                game.getAssets().get(
                        "img/txt_talvaren.png",
                        Texture.class
                ),
                0,
                game.offsetFromTop(811f)
        );
        title.setBatch(game.getBatch());
        // The title is centred on the world width; the bars below reuse its left edge as their
        // margin.
        title.setCenterX(game.getGameConfig().getWorldWidth()/2f);
        title.setScale(4f);
        title.setScalePoint(1.2f, 1.2f, .4f);
        // Title starts at scale 4 and shrinks to 1.2 over .4. After that each end flips the
        // target between 1.2 and 1.25, each over 1.
        title.setScaleXListener(new TweenListener() {
            @Override
            public void onStart(float value) {
            }

            @Override
            public void onUpdate(float previous, float current) {
            }

            @Override
            public void onEnd(float previous, float current) {
                if(previous > 1.2f) {
                    title.setScalePoint(1.2f, 1.2f, 1f);
                }
                else{
                    title.setScalePoint(1.25f, 1.25f, 1f);
                }
            }
        });
        // The title fades in from .1 to 1 over .8 while it is shrinking.
        title.setAlpha(.1f);
        title.setAlphaPoint(1f, .8f);

        float startMargin = title.getX();
        float size = 18f;
        float endMargin = startMargin;
        // The ten bars use the same margin on both sides, so 9 gaps share the leftover width: with
        // width 720 and margin 100 each gap is (720 - 200 - 180) / 9 = 37.8.
        float padding = (game.getViewportWidth()
                - (startMargin + endMargin)
                - (size * 10f)) / 9f;

        for (int i = 0 ; i < 10 ; i ++) {
            SpriteActor bar = new SpriteActor(
                    game.getAssets().get(
                            "img/rect_18x18.png",
                            Texture.class
                    ),
                    startMargin + (padding + size) * i,
                    barY - i%2*20
            );
            bar.setBatch(game.getBatch());

            bar.setColor(
                    barColor(i)
            );
            bars.add(bar);
        }
        for(SpriteActor bar : bars){
            // Odd bars, below barY, first rise to barY, and even bars drop to barY - 80; the first
            // leg takes a random time from .5 up to but not including 1, so the bars drift apart.
            bar.setYPoint(
                    bar.getY() < barY?
                        barY : barY - 80f,
                    (float)Math.random() / 2f + .5f
            );
            bar.setYListener(new TweenListener() {
                @Override
                public void onStart(float value) {
                }

                @Override
                public void onUpdate(float previous, float current) {
                }

                @Override
                public void onEnd(float previous, float current) {
                    // A bar whose previous value was below barY is sent to barY, otherwise to barY
                    // - 80; after the first leg every leg takes .5.
                    bar.setYPoint(
                            previous < barY? barY: barY - 80f,
                            .5f
                    );
                }
            });
            updatables.add(bar);

        }
        // The title is added last, so it updates after the timer and the bars on every frame.
        updatables.add(title);
    }

    private void initColors() {
        red = Colors.BACKGROUND.r;
        green = Colors.BACKGROUND.g;
        blue = Colors.BACKGROUND.b;
        alpha = Colors.BACKGROUND.a;
    }

    @Override
    public void show() {
        // updatables is rebuilt on each show, so showing this screen again makes a new timer and
        // scene.
        updatables = new Array<Updatable>();
        createTimer();
        createScene();
    }


    private void createTimer() {
        timer = new Timer();
        timer.start();
        timer.setListener(this);
        // Added to updatables so the timer advances with the render delta rather than on its own.
        updatables.add(timer);
    }

    @Override
    public void onQuarter(float elapsed, int ticks) {
        Gdx.app.log(
                SplashScreen.class.getSimpleName(),
                "asset" + " : "
                        + timer.getElapsed() + "sec"
                        + " : "
                        + "" + game.getAssets().getProgress() * 100f
                        +"%"
        );
        logAdStatus();
        // Nine ticks act as a minimum time on screen even if loading finishes sooner.
        if(++quarterCount == 9) {
            assetsReady = true;
            quarterCount = 10;
        }
        // navigated makes loadGameTextures and gotoMenu run once; until isFinished() is true, progress is
        // logged every tick.
        if(assetsReady && !navigated){
            if(game.getAssets().isFinished()) {
                // Game textures are loaded only after the asset queue reports finished, and the
                // timer is paused before the menu screen is built.
                game.loadGameTextures();
                navigated = true;
                timer.pause();
                Gdx.app.log(SplashScreen.class.getSimpleName(), "goto home"
                        + " : "
                        + timer.getElapsed() + "sec");
                gotoMenu();
            }
            else{
                Gdx.app.log(
                        SplashScreen.class.getSimpleName(),
                        "Home screen asset loading progress" + " : "
                                + timer.getElapsed() + "sec"
                                + " : "
                                + "" + game.getAssets().getProgress() * 100f
                                +"%"
                );
            }
        }
    }

    @Override
    public void onHalf(float elapsed, int ticks) {

    }

    Color barColor(int index) {
        // Each bar index 0 to 9 picks one packed colour value from this table, rebuilt on every
        // call; any other index throws ArrayIndexOutOfBoundsException.
        return new Color(new int[]{
                2090240511,
                -1771078145,
                -1420659457,
                -1070437633,
                -720084481,
                -468690689,
                -366259713,
                -280671233,
                -195279361,
                -75743745,
        }[index]);
    }

    @Override
    public void hide() {
    }
}
