/*
 * Sets up the game and owns the state its screens share. create builds the sprite batch, sets the
 * Settings world size and physics width, requests ads if the platform reports them initialized,
 * and queues assets in one AssetManager. It then switches to SplashScreen. Only the logo and
 * rect_18x18 textures are loaded synchronously; everything else loads a step at a time as render
 * calls assets.update each frame, and loadGameTextures queues the gameplay set when called from
 * outside. The ad callbacks share two retry counters that cap reloads after failures, and helpers
 * map an AdProvider to a package name, banner path or full-screen ad path.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Holds the sprite batch, the shared asset holder, the game settings and the ad retry
 * counters. Screens built from it, such as SplashScreen, reach these through the getters.
 */
public class BricksGame extends Game {

    //Fields
    private SpriteBatch batch;
    /**
     * Null until create runs; getViewportWidth, getViewportHeight and offsetFromTop all read it,
     * so they need create to have run first.
     */
    private Settings gameConfig;
    /**
     * The interstitial load-failure callback retries only while this is below 5; this class only
     * ever increments it, and setInterstitialRetries is the way to change it from outside.
     */
    private int interstitialRetries = 0;
    /**
     * Same cap for rewarded loads, kept apart so failures of one ad type never use up the other's
     * retries.
     */
    private int rewardedRetries = 0;
    private Listener platform;
    private AssetManager assets;
    /**
     * Every texture load passes this object, so all textures get linear min and mag filtering.
     */
    private TextureLoader.TextureParameter loaderParams;

    //Methods
    public
    BricksGame(Listener p){
        this.platform = p;
        // The manager exists from construction, but nothing is queued until create calls
        // loadAssets.
        this.assets = new AssetManager();
        loaderParams = new TextureLoader.TextureParameter();
        loaderParams.minFilter = Texture.TextureFilter.Linear;
        loaderParams.magFilter = Texture.TextureFilter.Linear;
        new FPSLogger();
    }

    /**
     * randomAdProvider never returns ADMOB; passed to the three path getters, it falls to their
     * default branches.
     */
    static public
    enum AdProvider{
        ADMOB,
        PINDOT,
        DOTSUP,
        BRAINWAVE,
        SKINVIBOR,
        TEETHROULETTE
    }

    private
    void initAds(){
        // initAds is only called from create, so if the platform is not ready at that moment, no
        // ad load is requested on this path.
        if(getPlatform().isAdsInitialized()){
            this.loadInterstitial();
            this.loadRewarded();
        }
    }

    private
    void loadTextures(){
        // These are only queued; AssetManager loads them as render calls assets.update. rect_18x18
        // is already loaded by loadLogo, so queuing it here raises its reference count instead of
        // reading the file again.
        assets.load("img/rect_18x18.png", Texture.class, loaderParams);
        assets.load("img/titleText.png", Texture.class, loaderParams);
        assets.load("img/circle_52px.png", Texture.class, loaderParams);
        assets.load("img/circle_86px.png", Texture.class, loaderParams);
        assets.load("img/circleLine_100px.png", Texture.class, loaderParams);
        assets.load("img/brickCircle.png", Texture.class, loaderParams);
        assets.load("img/brickRect.png", Texture.class, loaderParams);
        assets.load("img/brickTri1.png", Texture.class, loaderParams);
        assets.load("img/btnBlankPinkGreen.png", Texture.class, loaderParams);
        assets.load("img/btnHomePlay.png", Texture.class, loaderParams);
        assets.load("img/btnLike.png", Texture.class, loaderParams);
        assets.load("img/btnMusicOff.png", Texture.class, loaderParams);
        assets.load("img/btnMusicOn.png", Texture.class, loaderParams);
        assets.load("img/btnShare.png", Texture.class, loaderParams);
        assets.load("img/btnSoundOff.png", Texture.class, loaderParams);
        assets.load("img/btnSoundOn.png", Texture.class, loaderParams);
        assets.load("img/icoAd.png", Texture.class, loaderParams);
        assets.load("img/txt_PlayLevel.png", Texture.class, loaderParams);
        assets.load("img/monsterBug.png", Texture.class, loaderParams);
        assets.load("img/loading1.png", Texture.class, loaderParams);
        assets.load("img/loading2.png", Texture.class, loaderParams);
        assets.load("img/loading3.png", Texture.class, loaderParams);
        assets.load("img/screenAdsDotsup.png", Texture.class, loaderParams);
        assets.load("img/screenAdsPindot.png", Texture.class, loaderParams);
        assets.load("img/screenAdsBrain.png", Texture.class, loaderParams);
        assets.load("img/screenAdsSkinVibor.png", Texture.class, loaderParams);
        assets.load("img/screenAdsTeethRoulette.png", Texture.class, loaderParams);
        assets.load("img/adsCloseButton.png", Texture.class, loaderParams);
        loadBannerTextures();
        loadNumberTextures("img/centuryGothic42Num", 0,9);
        loadNumberTextures("img/sansSerif110Num", 0,9);
        loadMenuSounds();
    }

    private
    void loadBannerTextures(){
        // Uses the same list as getBannerPaths, so every path getBannerPath can return is queued.
        for(String item : getBannerPaths()){
            assets.load(item, Texture.class, loaderParams);
        }
    }

    private
    void loadNumberTextures(String pre, int from, int to){
        // The upper bound is inclusive: pre "img/sansSerif110Num" with 0 and 9 queues ten files,
        // img/sansSerif110Num0.png through img/sansSerif110Num9.png.
        for(int i = from; i < to + 1; i++){
            assets.load(pre + i + ".png", Texture.class, loaderParams);
        }
    }

    private
    void loadAssets(){
        // The logo step blocks until its textures are ready, while loadTextures only queues, so
        // this order lets create use those textures at once.
        loadLogo();
        loadTextures();
    }

    private
    void loadLogo(){
        // create() waits on rect_18x18 before switching to SplashScreen, so that path is handled here
        // ahead of the bulk list. loadTextures passes it again.
        assets.load("img/txt_talvaren.png", Texture.class, loaderParams);
        // finishLoadingAsset blocks the calling thread until this file is loaded.
        assets.finishLoadingAsset("img/txt_talvaren.png");
        assets.load("img/rect_18x18.png", Texture.class, loaderParams);
        assets.finishLoadingAsset("img/rect_18x18.png");
    }

    private
    void loadGameSounds(){
        // Only loadGameTextures calls this, so gameplay audio is queued with the gameplay textures
        // rather than at startup.
        assets.load("music/bgmGame.ogg", Music.class);
        assets.load("music/bgmGameOver.ogg", Music.class);
        assets.load("sound/contactBrick.ogg", Sound.class);
        assets.load("sound/getCoin.ogg", Sound.class);
        assets.load("sound/hitWall.ogg", Sound.class);
        assets.load("sound/brickBreak.ogg", Sound.class);
        assets.load("sound/laser.ogg", Sound.class);
        assets.load("sound/whirlwind.ogg", Sound.class);
        assets.load("sound/contactMetal.ogg", Sound.class);
        assets.load("sound/itemBreak.ogg", Sound.class);
        assets.load("sound/fire.ogg", Sound.class);
        assets.load("sound/lighterOn.ogg", Sound.class);
        assets.load("sound/warning.ogg", Sound.class);
        assets.load("sound/monster.ogg",Sound.class);
        assets.load("sound/moveDown.ogg",Sound.class);
        assets.load("sound/downBtnTap.ogg",Sound.class);
    }

    private
    void loadMenuSounds(){
        // Queued at startup through loadTextures, so menu audio is loading before any gameplay
        // asset.
        assets.load("music/bgm.ogg", Music.class);
        assets.load("sound/loading.ogg", Sound.class);
        assets.load("sound/btnTap.ogg", Sound.class);
        assets.load("sound/shooting.ogg",Sound.class);
    }

    private
    void logScreenSizes(){
        // The two lines show physical pixel size next to the world size from Settings, which
        // create sets just before calling this.
        String logTag = "MegaBricksBreakerGame";
        Gdx.app.log(logTag,"Graphic width = " + (float) Gdx.graphics.getWidth() + ", Height = " + (float) Gdx.graphics.getHeight());
        Gdx.app.log(logTag,"Viewport width = " + getViewportWidth() + ", Height = " + getViewportHeight() );
    }

    private
    void waitAndGotoSplash(String selector, Class type){
        // isLoaded only checks state and loads nothing, so the loop ends only because the selector
        // was finished synchronously beforehand, as loadLogo does for rect_18x18. The body runs at
        // least once, so count 0 is always logged.
        int count = 0;
        do{
            Gdx.app.log("MegaBricksBreakerGame", "wait to gotoSplash : count = " + count);
            count++;
        }while(! assets.isLoaded(selector, type));
        Gdx.app.log("MegaBricksBreakerGame", "gotoSplash ->");
        // The screen is switched inside create, before the first render call.
        this.setScreen(new SplashScreen(this));
    }

    public
    boolean isRewardedReady(){
        return getPlatform().isRewardedLoaded();
    }

    public
    void loadInterstitial(){
        // Each call registers a new callback. A failed load requests again, then bumps the shared
        // counter; a dismissal requests the next ad. Example: with the counter at 4, a failure
        // retries and sets it to 5, and any later failure only logs.
        getPlatform().requestInterstitialLoad(new AdCallback() {
            @Override
            public void onLoadFailed(String s) {
                Gdx.app.log("MegaBricksBreakerGame" ,"AdmobInterstitial : onAdFailedToLoad : "+ s +",retry="+getInterstitialRetries());
                if(getInterstitialRetries() < 5){
                    loadInterstitial();
                    setInterstitialRetries(getInterstitialRetries()+1);
                }
            }

            @Override
            public void onShowFailed(String s) {
                Gdx.app.log("MegaBricksBreakerGame", "AdmobInterstitial : onAdFailedToShowFullScreenContent : " + s);
            }

            @Override
            public void onDismissed() {
                // Dismissal leaves the retry counter alone, so reloads after a shown ad are not
                // limited by the cap.
                loadInterstitial();
                Gdx.app.log("MegaBricksBreakerGame", "AdmobInterstitial : onAdShowedFullScreenContent");
            }

            @Override
            public void onLoaded() {
                Gdx.app.log("MegaBricksBreakerGame", "AdmobInterstitial : onAdLoaded");
            }

            @Override
            public void onShown() {
                Gdx.app.log("MegaBricksBreakerGame", "AdmobInterstitial : onAdDismissedFullScreenContent");
            }

            @Override
            public void onImpression() {
                Gdx.app.log("MegaBricksBreakerGame", "AdmobInterstitial : onAdImpression");

            }

            @Override
            public void onClicked() {
                Gdx.app.log("MegaBricksBreakerGame", "AdmobInterstitial : onAdClicked");

            }
        });
    }

    public
    void loadRewarded(){
        // Same scheme as loadInterstitial, but counted in rewardedRetries.
        getPlatform().requestRewardedLoad(new AdCallback() {
            @Override
            public void onLoadFailed(String s) {
                Gdx.app.log("MegaBricksBreakerGame" ,"AdmobRewarded : onAdFailedToLoad : "+ s + "," + getRewardedRetries());
                if(getRewardedRetries() < 5){
                    loadRewarded();
                    setRewardedRetries(getRewardedRetries()+1);
                }
            }

            @Override
            public void onShowFailed(String s) {
                Gdx.app.log("MegaBricksBreakerGame", "AdmobRewarded : onAdFailedToShowFullScreenContent : " + s );
            }

            @Override
            public void onDismissed() {
                loadRewarded();
                Gdx.app.log("MegaBricksBreakerGame" ,"AdmobRewarded : onAdShowedFullScreenContent");
            }

            @Override
            public void onLoaded() {
                Gdx.app.log("MegaBricksBreakerGame" ,"AdmobRewarded : onAdLoaded");
            }

            @Override
            public void onShown() {
                Gdx.app.log("MegaBricksBreakerGame" ,"AdmobRewarded : onAdDismissedFullScreenContent");
            }

            @Override
            public void onImpression() {
                Gdx.app.log("MegaBricksBreakerGame" ,"AdmobRewarded : onAdImpression");
            }

            @Override
            public void onClicked() {
                Gdx.app.log("MegaBricksBreakerGame" ,"AdmobRewarded : onAdClicked");
            }
        });
    }

    public
    void loadGameTextures(){
        // These are only queued; a screen needs them loaded, through render's per-frame update or
        // a blocking finish, before calling get on these paths.
        assets.load("img/brickTri2.png", Texture.class, loaderParams);
        assets.load("img/brickTri3.png", Texture.class, loaderParams);
        assets.load("img/brickTri4.png", Texture.class, loaderParams);
        assets.load("img/circle_8px.png", Texture.class, loaderParams);
        assets.load("img/rect_16x62.png", Texture.class, loaderParams);
        assets.load("img/rect_34x34.png", Texture.class, loaderParams);
        assets.load("img/startingCircle.png", Texture.class, loaderParams);
        assets.load("img/arrivalArrow.png", Texture.class, loaderParams);
        assets.load("img/btnDownward.png", Texture.class, loaderParams);
        assets.load("img/thumbUp.png", Texture.class, loaderParams);
        assets.load("img/btnExit.png", Texture.class, loaderParams);
        assets.load("img/point1.png", Texture.class, loaderParams);
        assets.load("img/laserItemL.png", Texture.class, loaderParams);
        assets.load("img/laserItemR.png", Texture.class, loaderParams);
        assets.load("img/laserItemU.png", Texture.class, loaderParams);
        assets.load("img/laserItemD.png", Texture.class, loaderParams);
        assets.load("img/laserEffectH.png", Texture.class, loaderParams);
        assets.load("img/laserEffectV.png", Texture.class, loaderParams);
        assets.load("img/fireItemAdButton.png", Texture.class, loaderParams);
        assets.load("img/fireItemButton.png", Texture.class, loaderParams);
        assets.load("img/fireItem.png", Texture.class, loaderParams);
        assets.load("img/whirlwindItem.png", Texture.class, loaderParams);
        assets.load("img/shieldItem.png", Texture.class, loaderParams);
        assets.load("img/symbol_x.png", Texture.class, loaderParams);
        assets.load("img/guideFinger.png", Texture.class, loaderParams);
        assets.load("img/backLightEffect.png", Texture.class, loaderParams);
        assets.load("img/bgBlackGradiant.png",Texture.class,loaderParams);
        assets.load("img/commentNewBest.png",Texture.class,loaderParams);
        assets.load("img/gameOverPanel.png",Texture.class,loaderParams);
        assets.load("img/homeBtnTumbler.png",Texture.class,loaderParams);
        assets.load("img/monster1.png",Texture.class,loaderParams);
        assets.load("img/monster2.png",Texture.class,loaderParams);
        assets.load("img/monsterBanana.png",Texture.class,loaderParams);
        assets.load("img/monsterWolf.png",Texture.class,loaderParams);
        assets.load("img/moreTalvarenButton.png",Texture.class,loaderParams);
        assets.load("img/resultTextBest.png",Texture.class,loaderParams);
        assets.load("img/resultTextNow.png",Texture.class,loaderParams);
        assets.load("img/resultTextTime.png",Texture.class,loaderParams);
        assets.load("img/timeColons.png",Texture.class,loaderParams);
        assets.load("img/btnStay.png",Texture.class,loaderParams);
        assets.load("img/btnYes.png",Texture.class,loaderParams);
        assets.load("img/gotoHomeDlgBg.png",Texture.class,loaderParams);
        assets.load("img/lineWomanWatching.png",Texture.class,loaderParams);
        assets.load("img/speedHand.png",Texture.class,loaderParams);
        assets.load("img/speedUpBtnBoost.png",Texture.class,loaderParams);
        assets.load("img/speedUpBtnNormal.png",Texture.class,loaderParams);
        // Queues the sansSerif33 digit set that getNumTextures can then fetch by that prefix.
        loadNumberTextures("img/sansSerif33Num", 0,9);
        loadGameSounds();
    }

    public
    void setInterstitialRetries(int i){
        interstitialRetries = i;
    }

    public
    void setRewardedRetries(int i){
        rewardedRetries = i;
    }

    //override methods
    @Override
    public
    void dispose(){
        // Disposing the AssetManager also disposes every texture, music and sound it loaded, so
        // nothing may use them after this.
        batch.dispose();
        assets.dispose();
    }

    @Override
    public
    void create(){
        // The order matters: the batch and Settings must exist before logScreenSizes reads the
        // world size and before SplashScreen is built, and loadAssets must finish rect_18x18
        // before waitAndGotoSplash checks it.
        this.batch = new SpriteBatch();
        gameConfig = Settings.getInstance();
        gameConfig.setWorldSize(1080f,1920f,true);
        gameConfig.setPhysicsWidth(10.8f);
        logScreenSizes();
        initAds();
        loadAssets();
        waitAndGotoSplash("img/rect_18x18.png",Texture.class);
    }

    @Override
    public
    void render(){
        // The current screen renders first, then one update call advances the queue. Progress is
        // logged only while loading is unfinished, as a percentage: 0.4 prints 40.0%.
        super.render();
        if(! assets.update()){
            Gdx.app.log("MegaBricksBreakerGame","asset : "+assets.getProgress() * 100f + "%");
        }
    }

    public
    AssetManager getAssets(){
        return assets;
    }

    public
    Settings getGameConfig() {
        return gameConfig;
    }

    public
    Listener getPlatform() {
        return platform;
    }

    public
    float offsetFromTop(float dis) {
        // Turns a distance measured down from the top into a y measured from the bottom: with a
        // world height of 1920, a distance of 200 gives 1720.
        return getGameConfig().getWorldHeight() - dis;
    }

    public
    Array<String> getBannerPaths(){
        // A new Array on each call, with one banner for each of the five providers other than
        // ADMOB.
        Array<String> paths = new Array<String>();
        paths.add("img/bannerPindot.png");
        paths.add("img/bannerDotsup.png");
        paths.add("img/bannerBrainwave.png");
        paths.add("img/bannerSkinVibor.png");
        paths.add("img/bannerTeethRoulette.png");
        return paths;
    }

    public
    String getAdsPackage(AdProvider release){
        // PINDOT and ADMOB both return this initial value; ADMOB also reaches default and logs.
        String packPath = "talvaren.game.pindot";
        switch(release){
            case DOTSUP: packPath = "talvaren.game.dotsup"; break;
            case PINDOT: break;
            case BRAINWAVE: packPath = "talvaren.pub.brainwavestudio"; break;
            case SKINVIBOR: packPath = "hs.app.skinvibrator"; break;
            case TEETHROULETTE: packPath = "talvaren.fun.teethroulette"; break;
            default:
                Gdx.app.log("MegaBricksBreakerGame", "getMyAdsUri() : "+ release.name() + " is not defined. so return default");
        }
        return packPath;
    }

    public
    String getBannerPath(AdProvider release){
        // Same fallback shape as getAdsPackage: PINDOT keeps the initial path, and ADMOB reaches
        // default, logs and gets the Pindot banner.
        String selectedPath = "img/bannerPindot.png";
        switch(release){
            case PINDOT: break;
            case DOTSUP: selectedPath = "img/bannerDotsup.png"; break;
            case BRAINWAVE: selectedPath = "img/bannerBrainwave.png"; break;
            case SKINVIBOR: selectedPath = "img/bannerSkinVibor.png"; break;
            case TEETHROULETTE: selectedPath = "img/bannerTeethRoulette.png"; break;
            default:
                Gdx.app.log("MegaBricksBreakerGame", "getMyBannerTexturePath() : "+ release.name() + " is not defined. so return default");
        }
        return selectedPath;
    }

    public
    String getScreenAdsPath(AdProvider release) {
        // Here the fallback is the Dotsup image, so ADMOB gets the Dotsup full-screen image but
        // the Pindot banner.
        String selectedPath = "img/screenAdsDotsup.png";
        switch(release){
            case PINDOT: selectedPath = "img/screenAdsPindot.png"; break;
            case DOTSUP: break;
            case BRAINWAVE: selectedPath = "img/screenAdsBrain.png"; break;
            case SKINVIBOR: selectedPath = "img/screenAdsSkinVibor.png"; break;
            case TEETHROULETTE: selectedPath = "img/screenAdsTeethRoulette.png"; break;
            default:
                Gdx.app.log("MegaBricksBreakerGame", "getMyBannerTexturePath() : "+ release.name() + " is not defined. so return default");
        }
        return selectedPath;
    }

    public
    Array<Texture> getNumTextures(String selector){
        // Always ten entries in digit order, so index i holds the texture for digit i. If a lookup
        // throws NullPointerException, the centuryGothic42 texture for that digit takes its place.
        Array<Texture> numTextures = new Array<Texture>();
        for(int i = 0; i < 10; i++){
            try{
                numTextures.add(this.getAssets().get(selector + i + ".png", Texture.class));
            }catch(NullPointerException npe){
                numTextures.add(this.getAssets().get("img/centuryGothic42Num" + i + ".png", Texture.class));
                Gdx.app.log("MegaBricksBreakerGame", "getNumTextureArray : " + npe.getMessage());
            }
        }
        return numTextures;
    }

    public AdProvider randomAdProvider(){
        // Math.random is in [0, 1), so the chances are DOTSUP 20%, PINDOT 25%, BRAINWAVE 15%,
        // SKINVIBOR 10% and TEETHROULETTE 30%. Example: 0.5 fails the first two tests and returns
        // BRAINWAVE.
        float dice = (float) Math.random();
        return
            (dice < 0.2f)       ?    AdProvider.DOTSUP :
            (dice < 0.45f)      ?    AdProvider.PINDOT :
            (dice < .6f)        ?    AdProvider.BRAINWAVE :
            (dice < .7f)        ?    AdProvider.SKINVIBOR :
                                     AdProvider.TEETHROULETTE;
    }

    /**
     * Rounds down by a step that grows with the score: below 50 unchanged, 50 to 199 to tens, 200
     * to 699 to 25s, 700 and up to 50s. Integer division truncates, so 187 gives 180, 689 gives
     * 675 and 1234 gives 1200.
     */
    public int roundScore(int score){
        if(score >= 50){
            if(score < 200){
                score = score / 10 * 10;
            }else if(score < 700){
                score = score / 25 * 25;
            }else{
                score = score / 50 * 50;
            }
        }
        return score;
    }

    public int getInterstitialRetries() {
        return interstitialRetries;
    }

    public int getRewardedRetries() {
        return rewardedRetries;
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    /**
     * The Settings world height, not the screen pixel height that logScreenSizes also logs.
     */
    public float getViewportHeight(){
        return getGameConfig().getWorldHeight();
    }

    public float getViewportWidth() {
        return getGameConfig().getWorldWidth();
    }

    /**
     * The same cutoff as roundScore: true from 50 upward, the first score that roundScore rounds.
     */
    public boolean isAboveThreshold(int score){
        return score > 49;
    }

    public boolean isInterstitialReady(){
        return getPlatform().isInterstitialLoaded();
    }

}
