package talvaren.game.magabricksbreaker;

/**
 * Holds the sprite batch, the shared asset holder, the viewport settings and the ad retry
 * counters. Screens built from it, such as SplashScreen, reach these through the getters.
 */
public class GameScreen2 extends c.a.a.h {

    //Fields
    private com.badlogic.gdx.graphics.g2d.j batch;
    private Settings viewport;
    /**
     * Counts reloads caused by interstitial load failures. Retrying stops once this reaches 5.
     */
    private int interstitialRetries = 0;
    /**
     * Counts reloads caused by rewarded load failures, with the same cap of 5.
     */
    private int rewardedRetries = 0;
    private Listener platform;
    private c.a.a.s.e assets;
    /**
     * One parameter object is shared by every texture path below, so changing it affects all of
     * them.
     */
    private c.a.a.s.f.p.b_2 loaderParams;

    //Methods
    public
    GameScreen2(Listener p){
        this.platform = p;
        this.assets = new c.a.a.s.e();
        loaderParams = new c.a.a.s.f.p.b_2();
        // Both filter fields are set to Linear, and every texture passed with loaderParams gets
        // them.
        loaderParams.f = c.a.a.w.m.b_2.Linear;
        loaderParams.g = c.a.a.w.m.b_2.Linear;
        new c.a.a.w.e();
    }

    /**
     * randomAdProvider never returns ADMOB. In the three path lookups ADMOB reaches the default
     * branch and is logged.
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
        if(getPlatform().isPaused()){
            this.loadInterstitial();
            this.loadRewarded();
        }
    }

    private
    void loadTextures(){
        assets.W("img/rect_18x18.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/titleText.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/circle_52px.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/circle_86px.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/circleLine_100px.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/brickCircle.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/brickRect.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/brickTri1.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnBlankPinkGreen.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnHomePlay.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnLike.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnMusicOff.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnMusicOn.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnShare.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnSoundOff.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnSoundOn.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/icoAd.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/txt_PlayLevel.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/monsterBug.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/loading1.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/loading2.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/loading3.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/screenAdsDotsup.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/screenAdsPindot.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/screenAdsBrain.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/screenAdsSkinVibor.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/screenAdsTeethRoulette.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/adsCloseButton.png", c.a.a.w.m.class, loaderParams);
        loadBannerTextures();
        // Each call covers digits 0 through 9 inclusive, which is ten files per prefix.
        loadNumberTextures("img/centuryGothic42Num", 0,9);
        loadNumberTextures("img/sansSerif110Num", 0,9);
        loadMenuSounds();
    }

    private
    void loadBannerTextures(){
        for(String item : getBannerPaths()){
            assets.W(item, c.a.a.w.m.class, loaderParams);
        }
    }

    private
    void loadNumberTextures(String pre, int from, int to){
        // The upper bound is inclusive: from 0 to 9 gives pre0.png through pre9.png. If to is
        // below from, no path is passed.
        for(int i = from; i < to + 1; i++){
            assets.W(pre + String.valueOf(i)+".png", c.a.a.w.m.class, loaderParams);
        }
    }

    private
    void loadAssets(){
        loadLogo();
        loadTextures();
    }

    private
    void loadLogo(){
        // f() waits on rect_18x18 before switching to SplashScreen, so that path is handled here
        // ahead of the bulk list. loadTextures passes it again.
        assets.W("img/txt_talvaren.png", c.a.a.w.m.class, loaderParams);
        assets.D("img/txt_talvaren.png");
        assets.W("img/rect_18x18.png", c.a.a.w.m.class, loaderParams);
        assets.D("img/rect_18x18.png");
    }

    private
    void loadGameSounds(){
        assets.V("music/bgmGame.ogg", c.a.a.t.a_2.class);
        assets.V("music/bgmGameOver.ogg", c.a.a.t.a_2.class);
        assets.V("sound/contactBrick.ogg", c.a.a.t.b_2.class);
        assets.V("sound/getCoin.ogg", c.a.a.t.b_2.class);
        assets.V("sound/hitWall.ogg", c.a.a.t.b_2.class);
        assets.V("sound/brickBreak.ogg", c.a.a.t.b_2.class);
        assets.V("sound/laser.ogg", c.a.a.t.b_2.class);
        assets.V("sound/whirlwind.ogg", c.a.a.t.b_2.class);
        assets.V("sound/contactMetal.ogg", c.a.a.t.b_2.class);
        assets.V("sound/itemBreak.ogg", c.a.a.t.b_2.class);
        assets.V("sound/fire.ogg", c.a.a.t.b_2.class);
        assets.V("sound/lighterOn.ogg", c.a.a.t.b_2.class);
        assets.V("sound/warning.ogg", c.a.a.t.b_2.class);
        assets.V("sound/monster.ogg",c.a.a.t.b_2.class);
        assets.V("sound/moveDown.ogg",c.a.a.t.b_2.class);
        assets.V("sound/downBtnTap.ogg",c.a.a.t.b_2.class);
    }

    private
    void loadMenuSounds(){
        assets.V("music/bgm.ogg", c.a.a.t.a_2.class);
        assets.V("sound/loading.ogg", c.a.a.t.b_2.class);
        assets.V("sound/btnTap.ogg", c.a.a.t.b_2.class);
        assets.V("sound/shooting.ogg",c.a.a.t.b_2.class);
    }

    private
    void logScreenSizes(){
        String logTag = "MegaBricksBreakerGame";
        c.a.a.i.a.d(logTag,"Graphic width = " + (float) c.a.a.i.b.getWidth() + ", Height = " + (float) c.a.a.i.b.getHeight());
        c.a.a.i.a.d(logTag,"Viewport width = " + getViewportWidth() + ", Height = " + getViewportHeight() );
    }

    private
    void waitAndGotoSplash(String selector, Class type){
        // count only feeds the log line. The loop ends only when the check on selector and type
        // returns true, and the caller stays blocked until then.
        int count = 0;
        do{
            c.a.a.i.a.d("MegaBricksBreakerGame", "wait to gotoSplash : count = " + count);
            count++;
        }while(! assets.U(selector, type));
        c.a.a.i.a.d("MegaBricksBreakerGame", "gotoSplash ->");
        // This is reached only after that check passes.
        this.d(new SplashScreen(this));
    }

    public
    boolean isRewardedReady(){
        return getPlatform().isRunning();
    }

    public
    void loadInterstitial(){
        getPlatform().addCallback(new AdCallback() {
            @Override
            public void onLoadFailed(String s) {
                c.a.a.i.a.d("MegaBricksBreakerGame" ,"AdmobInterstitial : onAdFailedToLoad : "+ s +",retry="+getInterstitialRetries());
                // Below the cap, each failure registers a fresh callback through loadInterstitial
                // and then bumps the counter. Starting from 0, that allows five more attempts
                // after the first failure.
                if(getInterstitialRetries() < 5){
                    loadInterstitial();
                    setInterstitialRetries(getInterstitialRetries()+1);
                }
            }

            @Override
            public void onShowFailed(String s) {
                c.a.a.i.a.d("MegaBricksBreakerGame", "AdmobInterstitial : onAdFailedToShowFullScreenContent : " + s);
            }

            @Override
            public void onDismissed() {
                // A new interstitial is requested after every dismissal. This path leaves the
                // retry counter untouched.
                loadInterstitial();
                c.a.a.i.a.d("MegaBricksBreakerGame", "AdmobInterstitial : onAdShowedFullScreenContent");
            }

            @Override
            public void onLoaded() {
                c.a.a.i.a.d("MegaBricksBreakerGame", "AdmobInterstitial : onAdLoaded");
            }

            @Override
            public void onShown() {
                c.a.a.i.a.d("MegaBricksBreakerGame", "AdmobInterstitial : onAdDismissedFullScreenContent");
            }

            @Override
            public void onImpression() {
                c.a.a.i.a.d("MegaBricksBreakerGame", "AdmobInterstitial : onAdImpression");

            }

            @Override
            public void onClicked() {
                c.a.a.i.a.d("MegaBricksBreakerGame", "AdmobInterstitial : onAdClicked");

            }
        });
    }

    public
    void loadRewarded(){
        getPlatform().setCallback(new AdCallback() {
            @Override
            public void onLoadFailed(String s) {
                c.a.a.i.a.d("MegaBricksBreakerGame" ,"AdmobRewarded : onAdFailedToLoad : "+ s + "," + getRewardedRetries());
                // This uses the same cap of 5 as interstitials, with its own counter.
                if(getRewardedRetries() < 5){
                    loadRewarded();
                    setRewardedRetries(getRewardedRetries()+1);
                }
            }

            @Override
            public void onShowFailed(String s) {
                c.a.a.i.a.d("MegaBricksBreakerGame", "AdmobRewarded : onAdFailedToShowFullScreenContent : " + s );
            }

            @Override
            public void onDismissed() {
                // A new rewarded ad is requested after every dismissal, without touching the retry
                // counter.
                loadRewarded();
                c.a.a.i.a.d("MegaBricksBreakerGame" ,"AdmobRewarded : onAdShowedFullScreenContent");
            }

            @Override
            public void onLoaded() {
                c.a.a.i.a.d("MegaBricksBreakerGame" ,"AdmobRewarded : onAdLoaded");
            }

            @Override
            public void onShown() {
                c.a.a.i.a.d("MegaBricksBreakerGame" ,"AdmobRewarded : onAdDismissedFullScreenContent");
            }

            @Override
            public void onImpression() {
                c.a.a.i.a.d("MegaBricksBreakerGame" ,"AdmobRewarded : onAdImpression");
            }

            @Override
            public void onClicked() {
                c.a.a.i.a.d("MegaBricksBreakerGame" ,"AdmobRewarded : onAdClicked");
            }
        });
    }

    public
    void loadGameTextures(){
        assets.W("img/brickTri2.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/brickTri3.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/brickTri4.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/circle_8px.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/rect_16x62.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/rect_34x34.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/startingCircle.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/arrivalArrow.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnDownward.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/thumbUp.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/btnExit.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/point1.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/laserItemL.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/laserItemR.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/laserItemU.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/laserItemD.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/laserEffectH.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/laserEffectV.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/fireItemAdButton.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/fireItemButton.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/fireItem.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/whirlwindItem.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/shieldItem.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/symbol_x.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/guideFinger.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/backLightEffect.png", c.a.a.w.m.class, loaderParams);
        assets.W("img/bgBlackGradiant.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/commentNewBest.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/gameOverPanel.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/homeBtnTumbler.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/monster1.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/monster2.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/monsterBanana.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/monsterWolf.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/moreTalvarenButton.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/resultTextBest.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/resultTextNow.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/resultTextTime.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/timeColons.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/btnStay.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/btnYes.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/gotoHomeDlgBg.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/lineWomanWatching.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/speedHand.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/speedUpBtnBoost.png",c.a.a.w.m.class,loaderParams);
        assets.W("img/speedUpBtnNormal.png",c.a.a.w.m.class,loaderParams);
        // These digits are the ones getNumTextures("img/sansSerif33Num") reads.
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
    void a(){
        batch.a();
        assets.a();
    }

    @Override
    public
    void f(){
        this.batch = new com.badlogic.gdx.graphics.g2d.j();
        viewport = Settings.getInstance();
        // The 1080x1920 world size is set before logScreenSizes, which reads it through
        // getViewportWidth and getViewportHeight.
        viewport.setWorldSize(1080f,1920f,true);
        viewport.setPhysicsWidth(10.8f);
        logScreenSizes();
        initAds();
        // This must run before the wait below, because the awaited path is passed in loadLogo.
        loadAssets();
        waitAndGotoSplash("img/rect_18x18.png",c.a.a.w.m.class);
    }

    @Override
    public
    void g(){
        super.g();
        // Progress is scaled to a percentage, so 0.5 prints "50.0%".
        if(! assets.d0()){
            c.a.a.i.a.d("MegaBricksBreakerGame","asset : "+assets.M() * 100f + "%");
        }
    }

    public
    c.a.a.s.e getAssets(){
        return assets;
    }

    public
    Settings getViewport() {
        return viewport;
    }

    public
    Listener getPlatform() {
        return platform;
    }

    public
    float offsetFromTop(float dis) {
        // The distance is measured down from the top edge. With a world height of 1920, dis 300
        // gives 1620.
        return getViewport().getWorldHeight() - dis;
    }

    public
    com.badlogic.gdx.utils.a_2<String> getBannerPaths(){
        // A new array is built on every call. It must contain every path getBannerPath can return,
        // because loadBannerTextures passes exactly these paths.
        com.badlogic.gdx.utils.a_2<String> paths = new com.badlogic.gdx.utils.a_2<String>();
        paths.c("img/bannerPindot.png");
        paths.c("img/bannerDotsup.png");
        paths.c("img/bannerBrainwave.png");
        paths.c("img/bannerSkinVibor.png");
        paths.c("img/bannerTeethRoulette.png");
        return paths;
    }

    public
    String getAdsPackage(AdProvider release){
        // The default is the pindot package. PINDOT keeps it, and ADMOB falls to the logged
        // default.
        String packPath = "talvaren.game.pindot";
        // A null release throws NullPointerException at the switch, before any branch runs.
        switch(release){
            case DOTSUP: packPath = "talvaren.game.dotsup"; break;
            case PINDOT: break;
            case BRAINWAVE: packPath = "talvaren.pub.brainwavestudio"; break;
            case SKINVIBOR: packPath = "hs.app.skinvibrator"; break;
            case TEETHROULETTE: packPath = "talvaren.fun.teethroulette"; break;
            default:
                c.a.a.i.a.d("MegaBricksBreakerGame", "getMyAdsUri() : "+ release.name() + " is not defined. so return default");
        }
        return packPath;
    }

    public
    String getBannerPath(AdProvider release){
        // The default is the Pindot banner. PINDOT keeps it, and ADMOB falls to the logged
        // default.
        String selectedPath = "img/bannerPindot.png";
        switch(release){
            case PINDOT: break;
            case DOTSUP: selectedPath = "img/bannerDotsup.png"; break;
            case BRAINWAVE: selectedPath = "img/bannerBrainwave.png"; break;
            case SKINVIBOR: selectedPath = "img/bannerSkinVibor.png"; break;
            case TEETHROULETTE: selectedPath = "img/bannerTeethRoulette.png"; break;
            default:
                c.a.a.i.a.d("MegaBricksBreakerGame", "getMyBannerTexturePath() : "+ release.name() + " is not defined. so return default");
        }
        return selectedPath;
    }

    public
    String getScreenAdsPath(AdProvider release) {
        // Unlike the other two lookups, the default here is the Dotsup image. DOTSUP keeps it,
        // PINDOT sets its own, and a null release throws at the switch.
        String selectedPath = "img/screenAdsDotsup.png";
        switch(release){
            case PINDOT: selectedPath = "img/screenAdsPindot.png"; break;
            case DOTSUP: break;
            case BRAINWAVE: selectedPath = "img/screenAdsBrain.png"; break;
            case SKINVIBOR: selectedPath = "img/screenAdsSkinVibor.png"; break;
            case TEETHROULETTE: selectedPath = "img/screenAdsTeethRoulette.png"; break;
            default:
                c.a.a.i.a.d("MegaBricksBreakerGame", "getMyBannerTexturePath() : "+ release.name() + " is not defined. so return default");
        }
        return selectedPath;
    }

    public
    com.badlogic.gdx.utils.a_2<c.a.a.w.m> getNumTextures(String selector){
        com.badlogic.gdx.utils.a_2<c.a.a.w.m> numTextures = new com.badlogic.gdx.utils.a_2<c.a.a.w.m>();
        // The result always has ten entries, with index i holding digit i. selector is a prefix in
        // the same form as those passed to loadNumberTextures.
        for(int i = 0; i < 10; i++){
            try{
                numTextures.c(this.getAssets().F(selector+String.valueOf(i)+".png", c.a.a.w.m.class));
            }catch(NullPointerException npe){
                // If a lookup throws NullPointerException, only that digit falls back to the
                // centuryGothic42Num image passed in loadTextures.
                numTextures.c(this.getAssets().F("img/centuryGothic42Num" + String.valueOf(i)+".png", c.a.a.w.m.class));
                c.a.a.i.a.d("MegaBricksBreakerGame", "getNumTextureArray : " + npe.getMessage());
            }
        }
        return numTextures;
    }

    public AdProvider randomAdProvider(){
        // Math.random is in [0,1), so the split is DOTSUP 20%, PINDOT 25%, BRAINWAVE 15%,
        // SKINVIBOR 10% and TEETHROULETTE 30%.
        float dice = (float) Math.random();
        return
            (dice < 0.2f)       ?    AdProvider.DOTSUP :
            (dice < 0.45f)      ?    AdProvider.PINDOT :
            (dice < .6f)        ?    AdProvider.BRAINWAVE :
            (dice < .7f)        ?    AdProvider.SKINVIBOR :
                                     AdProvider.TEETHROULETTE;
    }

    public int roundScore(int score){
        // Scores below 50, including negatives, are returned unchanged. Integer division rounds
        // down to the step: 187 becomes 180, 463 becomes 450 and 1234 becomes 1200.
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

    public com.badlogic.gdx.graphics.g2d.j getBatch() {
        return batch;
    }

    public float getViewportHeight(){
        return getViewport().getWorldHeight();
    }

    public float getViewportWidth() {
        return getViewport().getWorldWidth();
    }

    public boolean isAboveThreshold(int score){
        // This is the same cut-off as roundScore, true from 50 upward.
        return score > 49;
    }

    public boolean isInterstitialReady(){
        return getPlatform().isEnabled();
    }

}
