package talvaren.game.magabricksbreaker;

/**
 * Host-side contract driven by the game: ads, the banner, store pages, sharing and the in-app
 * review.
 */
public interface Listener {
    boolean isAdsInitialized();

    void requestInterstitialShow();

    boolean isRewardedLoaded();

    void requestShare();

    void requestBannerVisible(boolean visible);

    void requestDeveloperPage();

    void requestStorePage(String packageName);

    void requestRewardedLoad(AdCallback cb);

    void requestRewardedShow(StringAction rewardListener);

    void requestInAppReview();

    boolean isInterstitialLoaded();

    void requestGamePage();

    void requestInterstitialLoad(AdCallback cb);
}
