/*
 * Runs a fullscreen libGDX game with an AdMob banner pinned to the bottom, and carries out the
 * game's Listener requests for ads, store pages, sharing, toasts and in-app review. Each request
 * method stores its argument in a field (ad callback, reward listener, package name) and posts a
 * message code. handleMessage then sends each code to a private worker. Interstitial and rewarded
 * ads follow load-then-show: a load request registers the callback and fetches an ad into
 * interstitialAd or rewardedAd. The is*Loaded methods report whether that field is set, and a
 * failed load, or a dismissal while a callback is registered, clears it again. Completing
 * MobileAds initialization in onCreate sets adsInitialized and starts the banner load.
 */
package talvaren.game.magabricksbreaker;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

import java.util.Calendar;

/**
 * Activity hosting the game view with a bottom banner. Listener calls only post handler messages,
 * so ad, intent and view work runs on the handler's looper.
 */
public class AndroidLauncher extends AndroidApplication implements Listener {

  /**
   * Shared tag for both the android.util.Log calls and the Gdx.app.log calls in this class.
   */
  private static final String TAG = "AndroidLauncher";
  /**
   * Message codes for handler. Each value must stay distinct, because handleMessage switches on
   * msg.what and two equal constant case labels would not compile. Code 2 is unassigned, so a
   * message with that code would reach the default branch and only be logged.
   */
  private static final int MSG_SHOW_BANNER = 0;
  private static final int MSG_HIDE_BANNER = 1;
  private static final int MSG_LOAD_INTERSTITIAL = 3;
  private static final int MSG_SHOW_INTERSTITIAL = 4;
  private static final int MSG_LOAD_REWARD = 5;
  private static final int MSG_SHOW_REWARD = 6;
  private static final int MSG_SHOW_MESSAGE = 7;
  private static final int MSG_OPEN_DEVELOPER_PAGE = 8;
  private static final int MSG_OPEN_GAME_PAGE = 10;
  private static final int MSG_OPEN_STORE = 11;
  private static final int MSG_REQUEST_REVIEW = 12;
  private static final int MSG_SHARE_GAME = 9;
  /**
   * Admob 광고 배너 객체
   */
  protected AdView adBanner;
  /**
   * admob 보상형 광고 객체
   */
  private RewardedAd rewardedAd;
  /**
   * admob 보상형 광고 callback 객체
   */
  private AdCallback rewardCallback;
  /**
   * admob 보상형 광고 보상 리스너 객체
   */
  private StringAction rewardListener;
  /**
   * admob 준비 완료 여부
   */
  private boolean adsInitialized = false;
  /**
   * 화면에 보여질 메세지
   */
  private String toastMessage = "";
  /**
   * 스토어에서 열 앱의 패키지 이름
   */
  private String appId = "";
  /**
   * Lint flags anonymous Handler subclasses because they hold a reference to the enclosing
   * activity; that check is suppressed here.
   */
  @SuppressLint("HandlerLeak")
  private final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // The Message carries only the code; arguments travel through fields set by the request
      // methods. If requestStorePage("a") and then requestStorePage("b") are posted before either
      // is handled, both messages open "b".
      switch (msg.what) {
        case MSG_SHOW_BANNER:
          setBannerVisible(true);
          break;
        case MSG_HIDE_BANNER:
          setBannerVisible(false);
          break;
        case MSG_LOAD_REWARD:
          loadRewardedAd();
          break;
        case MSG_LOAD_INTERSTITIAL:
          loadInterstitial();
          break;
        case MSG_SHOW_INTERSTITIAL:
          showInterstitial();
          break;
        case MSG_SHOW_REWARD:
          showRewardedAd();
          break;
        case MSG_OPEN_DEVELOPER_PAGE:
          openDeveloperPage();
          break;
        case MSG_OPEN_GAME_PAGE:
          openGamePage();
          break;
        case MSG_SHOW_MESSAGE:
          showToast();
          break;
        case MSG_SHARE_GAME:
          shareGame();
          break;
        case MSG_OPEN_STORE:
          openStore();
          break;
        case MSG_REQUEST_REVIEW:
          requestReview();
          break;
        default:
          // Unknown codes are only logged, never rethrown.
          Log.d(TAG, "Wrong msg.what=" + msg.what);
      }
    }
  };
  /**
   * 광고 콜백 객체
   */
  private AdCallback interstitialCallback;
  /**
   * 전면형 광고
   */
  private InterstitialAd interstitialAd;
  /**
   * 앱 리뷰 관리자
   */
  ReviewManager reviewManager;
  /**
   * 앱 리뷰 정보
   */
  ReviewInfo reviewInfo;

  /**
   * 전면형 광고 미리 로드해 놓기
   */
  private void loadInterstitial() {
    // Starts an asynchronous load and returns at once; the outcome arrives later in one of the two
    // callbacks below. The unit id comes from the admob_unit_id_interstitial string resource.
    InterstitialAd.load(
        this
        , getResources().getString(R.string.admob_unit_id_interstitial)
        , new AdRequest.Builder().build()
        , new InterstitialAdLoadCallback() {
          // A failed load clears interstitialAd, so isInterstitialLoaded() turns false.
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Handle the error
            AndroidLauncher.this.interstitialAd = null;
            // interstitialCallback is read when the SDK calls back, not when the load starts. A
            // callback registered by a later requestInterstitialLoad therefore receives the events
            // of an earlier load.
            if (null != interstitialCallback) {
              interstitialCallback.onLoadFailed(loadAdError.getMessage());
            }
          }

          @Override
          public void onAdLoaded(InterstitialAd ad) {
            super.onAdLoaded(ad);
            // The field is assigned before onLoaded fires below, so isInterstitialLoaded() already
            // returns true inside the game's onLoaded.
            interstitialAd = ad;
            // Each full-screen event is forwarded to whichever interstitialCallback is current
            // when the event fires.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
              @Override
              public void onAdClicked() {
                if (null != interstitialCallback) {
                  interstitialCallback.onClicked();
                }
              }

              @Override
              public void onAdShowedFullScreenContent() {
                if (null != interstitialCallback) {
                  interstitialCallback.onShown();
                }
              }

              @Override
              public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (null != interstitialCallback) {
                  interstitialCallback.onShowFailed(adError.getMessage());
                }
              }

              @Override
              public void onAdImpression() {
                if (null != interstitialCallback) {
                  interstitialCallback.onImpression();
                }
              }

              @Override
              public void onAdDismissedFullScreenContent() {
                if (null != interstitialCallback) {
                  // 한 번 닫힌 광고는 다시 쓸 수 없으므로 해제
                  AndroidLauncher.this.interstitialAd = null;
                  interstitialCallback.onDismissed();
                }
              }
            });
            // Here onLoaded fires only after the content callback is attached.
            if (null != interstitialCallback) {
              interstitialCallback.onLoaded();
            }
          }
        }
    );

  }

  /**
   * 보상형 광고 미리 로드해 놓기
   */
  private void loadRewardedAd() {
    // admob 보상형 광고
    // Each call loads a fresh rewarded ad and replaces rewardedAd on success.
    RewardedAd.load(
        this
        , getResources().getString(R.string.admob_unit_id_reward)
        , new AdRequest.Builder().build()
        , new RewardedAdLoadCallback() {
          // A failed load clears rewardedAd, so isRewardedLoaded() turns false.
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) { // Handle the error.
            Log.d(TAG, loadAdError.getMessage());
            rewardedAd = null;
            if (null != rewardCallback) {
              rewardCallback.onLoadFailed(loadAdError.getMessage());
            }
          }

          @Override
          public void onAdLoaded(RewardedAd ad) {
            // rewardedAd is set before onLoaded, so isRewardedLoaded() is true inside the game's
            // handler.
            rewardedAd = ad;
            Log.d(TAG, "Ad was loaded.");
            if (null != rewardCallback) {
              rewardCallback.onLoaded();
            }
            // Unlike the interstitial path, the content callback is attached after onLoaded has
            // already been reported.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
              @Override
              public void onAdClicked() {
                if (null != rewardCallback) {
                  rewardCallback.onClicked();
                }
              }

              @Override
              public void onAdShowedFullScreenContent() {
                if (null != rewardCallback) {
                  rewardCallback.onShown();
                }
              }

              @Override
              public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (null != rewardCallback) {
                  rewardCallback.onShowFailed(adError.getMessage());
                }
              }

              @Override
              public void onAdImpression() {
                if (null != rewardCallback) {
                  rewardCallback.onImpression();
                }
              }

              @Override
              public void onAdDismissedFullScreenContent() {
                if (null != rewardCallback) {
                  // 한 번 닫힌 광고는 다시 쓸 수 없으므로 해제
                  rewardedAd = null;
                  rewardCallback.onDismissed();
                }
              }
            });
          }
        }
    );
  }

  /**
   * Asks Play for a ReviewInfo asynchronously; on success the result is cached in reviewInfo and
   * passed straight to launchReviewFlow. reviewManager is assigned at the end of onCreate. Because
   * this worker runs from the handler queue, a request posted during onCreate is handled only
   * after onCreate returns.
   */
  private void requestReview() {
    Task<ReviewInfo> request = reviewManager.requestReviewFlow();
    request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
      @Override
      public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
          // We can get the ReviewInfo object
          reviewInfo = task.getResult();
          launchReviewFlow(reviewInfo);
        } else {
          // There was some problem, continue regardless of the result.
          Gdx.app.log(TAG, "Review fail" + task.getException());
        }
      }
    });
  }

  @Override
  public void requestBannerVisible(boolean visible) {
    // true posts MSG_SHOW_BANNER, false posts MSG_HIDE_BANNER; the visibility change happens later
    // on the handler's thread.
    handler.sendEmptyMessage(visible ? MSG_SHOW_BANNER : MSG_HIDE_BANNER);
  }

  /**
   * GONE rather than INVISIBLE, so a hidden banner takes no layout space. Any exception from the
   * view call is printed and swallowed, so a failure here never reaches the game.
   */
  private void setBannerVisible(boolean visible) {
    try {
      adBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Without a loaded interstitial the show only logs.
   */
  @Override
  public void requestInterstitialShow() {
    // Nothing is checked at request time; showInterstitial re-checks the loaded state when the
    // message is handled.
    handler.sendEmptyMessage(MSG_SHOW_INTERSTITIAL);
  }

  @Override
  public boolean isInterstitialLoaded() {
    // Reads the field directly without posting, so the answer reflects the latest completed load
    // callback.
    return null != interstitialAd;
  }

  @Override
  public boolean isAdsInitialized() {
    // Stays false until the MobileAds initialization callback in onCreate fires. The shown code
    // never sets it back to false.
    return adsInitialized;
  }

  @Override
  public boolean isRewardedLoaded() {
    // Non-null from a successful load until a failed load or the dismissal handler clears it. A
    // second show of the same ad is therefore only possible before dismissal.
    return null != rewardedAd;
  }

  @Override
  public void requestShare() {
    handler.sendEmptyMessage(MSG_SHARE_GAME);
  }

  @Override
  public void requestDeveloperPage() {
    handler.sendEmptyMessage(MSG_OPEN_DEVELOPER_PAGE);
  }

  /**
   * Each lifecycle hook forwards to the AdView before calling the superclass. The null checks
   * cover a hook running before onCreate has assigned adBanner.
   */
  @Override
  protected void onDestroy() {
    if (null != adBanner) {
      adBanner.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    if (null != adBanner) {
      adBanner.pause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    if (null != adBanner) {
      adBanner.resume();
    }
    // The immersive flags are reapplied on every resume, not only once at startup.
    hideSystemUi();
    super.onResume();
  }

  private void hideSystemUi() {
    // With SYSTEM_UI_FLAG_IMMERSIVE, the bars stay hidden until the user swipes them in. The
    // LAYOUT_* flags lay content out as if the bars were absent, so the game view does not resize
    // when they appear.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN);
  }

  private void showInterstitial() {

    // Checked again at handling time because the ad may have been cleared between the request and
    // this message.
    if (isInterstitialLoaded()) {
      interstitialAd.show(this);
    } else {
      Log.d(TAG, "The interstitial ad wasn't ready yet.");
    }
  }

  private void showRewardedAd() {
    // The listener is read when the reward fires, so requestRewardedShow sets it just before posting
    // the show.
    if (isRewardedLoaded()) {
      // The SDK calls onUserEarnedReward only when the reward is earned. The listener then gets
      // the item's int amount and its type string.
      rewardedAd.show(this, new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
          Log.d(TAG, "The user earned the reward.");
          if (null != rewardListener) {
            rewardListener.apply(rewardItem.getAmount(), rewardItem.getType());
          }
        }
      });
    } else {
      Log.d(TAG, "The rewarded ad wasn't ready yet.");
    }
  }

  /**
   * Launches that app or opens its store page.
   */
  @Override
  public void requestStorePage(String packageName) {
    // appId is read later by openStore on the handler thread, so the last value stored before
    // handling wins.
    appId = packageName;
    handler.sendEmptyMessage(MSG_OPEN_STORE);
  }

  @Override
  public void requestRewardedLoad(AdCallback ads) {
    // Replaces any previous callback. The new one also receives events from ads loaded earlier,
    // because the SDK callbacks read this field when they fire.
    rewardCallback = ads;
    handler.sendEmptyMessage(MSG_LOAD_REWARD);
  }

  @Override
  public void requestRewardedShow(StringAction listener) {
    rewardListener = listener;
    handler.sendEmptyMessage(MSG_SHOW_REWARD);
  }

  @Override
  public void requestInterstitialLoad(AdCallback ads) {
    // Same replacement rule as the rewarded callback: the field is read at event time, not at load
    // time.
    interstitialCallback = ads;
    handler.sendEmptyMessage(MSG_LOAD_INTERSTITIAL);
  }

  @Override
  public void requestInAppReview() {
    handler.sendEmptyMessage(MSG_REQUEST_REVIEW);
  }

  @Override
  public void requestGamePage() {
    handler.sendEmptyMessage(MSG_OPEN_GAME_PAGE);
  }

  private void openStore() {
    // getLaunchIntentForPackage returns null when the package is not installed or has no launcher
    // activity. In that case the Play Store details page for the same package id is opened
    // instead.
    String packageName = appId;
    String url = "https://play.google.com/store/apps/details?id=" + packageName;
    // 앱이 설치되어 있으면 실행하고, 없으면 플레이 스토어 페이지를 연다.
    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      // setPackage restricts the view intent to the Play Store app; startActivity throws
      // ActivityNotFoundException if it is missing, which is logged.
      intent.setPackage("com.android.vending");
    }
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.d(TAG, "No store app : " + e);
    }
  }

  /**
   * Accelerometer and compass are disabled; useWakelock keeps the screen on while the game runs.
   * initializeForView hands the BricksGame, which receives this activity, to the libGDX backend
   * and returns its render view.
   */
  private View createGameView() {
    AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
    cfg.useAccelerometer = false;
    cfg.useCompass = false;
    cfg.useWakelock = true;

    return initializeForView(new BricksGame(this), cfg);
  }

  private void openDeveloperPage() {
    // Same pinned Play Store view intent as the openStore fallback, but for a fixed developer
    // listing.
    Intent myIntent = new Intent(Intent.ACTION_VIEW);
    myIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
    myIntent.setPackage("com.android.vending");
    try {
      startActivity(myIntent);
    } catch (ActivityNotFoundException e) {
      Log.d(TAG, "No store app : " + e);
    }
  }

  private void openGamePage() {
    // Opens this game's own Play Store listing regardless of appId.
    Intent myIntent = new Intent(Intent.ACTION_VIEW);
    myIntent
        .setData(Uri
            .parse("https://play.google.com/store/apps/details?id=talvaren.game.magabricksbreaker"));
    myIntent.setPackage("com.android.vending");
    try {
      startActivity(myIntent);
    } catch (ActivityNotFoundException e) {
      Log.d(TAG, "No store app : " + e);
    }
  }

  private void shareGame() {
    // ACTION_SEND with text/plain, wrapped in a chooser so the user picks the target app on every
    // share.
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent
        .putExtra(Intent.EXTRA_TEXT,
            "Let's play Mega Bricks Breaker \u2661 \u2665 https://play.google.com/store/apps/details?id=talvaren.game.magabricksbreaker");
    intent.putExtra(Intent.EXTRA_SUBJECT, "Mega Bricks Breaker");
    intent.putExtra(Intent.EXTRA_EMAIL, "");
    intent.putExtra(Intent.EXTRA_CC, "");
    intent.setType("text/plain");
    startActivity(Intent.createChooser(intent, "Share Mega Bricks Breaker"));
  }

  private void showToast() {
    // Shows toastMessage as it is when the message is handled, for LENGTH_SHORT.
    Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
  }

  private AdSize getAdSize() {
    // The hour comes from Calendar in the device's default time zone and is read once, when
    // createBanner runs. The size is then fixed for this activity instance: created at 23:40 it
    // gets BANNER, at 22:59 the adaptive size.
    Calendar rightNow = Calendar.getInstance();

    int hour = rightNow.get(Calendar.HOUR_OF_DAY);
    // At local hours 3, 7 and 23 the AdSize.BANNER constant replaces the adaptive width.
    if (hour == 3 || hour == 7 || hour == 23) {
      return AdSize.BANNER;
    }

    return getAdaptiveAdSize();
  }

  /**
   * Width in dp is pixels divided by density, truncated. For example, 1080 px at density 2.75
   * gives 392.7, which the cast turns into 392. That width is used for the anchored adaptive size
   * in the current orientation.
   */
  private AdSize getAdaptiveAdSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    int adWidth = (int) (widthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  private RelativeLayout createLayout() {
    // This layout is the root that fills the window and holds the game view and the banner as
    // siblings.
    RelativeLayout layout = new RelativeLayout(this);
    layout.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    return layout;
  }

  private AdView createBanner(String unitId) {
    AdView adView = new AdView(this);
    // WRAP_CONTENT with CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM places the banner at bottom
    // centre, over the game view rather than beside it.
    RelativeLayout.LayoutParams adParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

    // Size and unit id are set here, before loadBanner calls loadAd in the initialization
    // callback; the SDK requires both before a load.
    adView.setAdSize(getAdSize());
    adView.setAdUnitId(unitId);
    // Fully transparent, so any area the creative does not cover shows the game beneath.
    adView.setBackgroundColor(0x00000000);
    // Starts hidden; in this class only requestBannerVisible(true) shows it.
    adView.setVisibility(View.GONE);
    adView.setLayoutParams(adParams);
    // Banner events are only logged at verbose level; none of them is passed to the game.
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        super.onAdClosed();
        Log.v(TAG, "Admob banner : onAdClosed");
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.v(TAG, "Admob banner : onAdFailedToLoad : " + loadAdError.toString());
      }

      @Override
      public void onAdImpression() {
        super.onAdImpression();
        Log.v(TAG, "Admob banner : onAdImpression");
      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        Log.v(TAG, "Admob banner : onAdLoaded");
      }

      @Override
      public void onAdClicked() {
        super.onAdClicked();
        Log.v(TAG, "Admob banner : onAdClicked");
      }

      @Override
      public void onAdOpened() {
        super.onAdOpened();
        Log.v(TAG, "Admob banner : onAdOpened");
      }
    });
    return adView;
  }

  private void initReviewManager() {
    // Created once in onCreate; requestReview depends on this field.
    reviewManager = ReviewManagerFactory.create(this);
  }

  private void launchReviewFlow(ReviewInfo reviewInfo) {
    // Failure and completion are both only logged, and the game is never told the outcome.
    Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
    flow.addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        Gdx.app.log(TAG, "Review : launchReviewFlow : onFailure" + e);
        // There was some problem, log or handle the error code.
      }
    });
    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
      @Override
      public void onComplete(Task<Void> task) {
        Gdx.app.log(TAG, "Review : launchReviewFlow : onComplete : " + task.isSuccessful());
        // The flow has finished. The API does not indicate whether the user
        // reviewed or not, or even whether the review dialog was shown. Thus, no
        // matter the result, we continue our app flow.
      }
    });
  }

  private void loadBanner(AdView adView) {
    // Each call builds a fresh request. In the shown code it runs only once, from the MobileAds
    // initialization callback.
    adView.loadAd(new AdRequest.Builder().build());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    RelativeLayout layout = createLayout();
    // requestWindowFeature must run before setContentView, or the framework throws, so this order
    // must stay.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Clearing FORCE_NOT_FULLSCREEN lets the FULLSCREEN flag set just above take effect.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    // The game view is built before the banner so it can be added to the layout first.
    View gameView = createGameView();
    adBanner = createBanner(getResources().getString(R.string.admob_unit_id_banner));

    // Added first, so the banner added next is drawn above it.
    layout.addView(gameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layout.addView(adBanner);

    // Installs the layout after the window flags are set, as requestWindowFeature requires.
    setContentView(layout);

    // Initialization completes asynchronously, and the banner loads only then. Interstitial and
    // rewarded loads start only on the game's requests; isAdsInitialized lets callers see when
    // this callback has run.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d(TAG, "onInitializationComplete : " + initializationStatus.toString());

        adsInitialized = true;

        loadBanner(adBanner);
      }
    });

    // Runs after the views are installed; review requests posted earlier are still handled only
    // after this returns.
    initReviewManager();
  }
}
