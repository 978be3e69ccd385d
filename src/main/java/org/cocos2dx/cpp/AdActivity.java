/*
 * Runs AdMob banners, a medium-rectangle banner, interstitials and rewarded videos for a Cocos2d-x
 * game. googleAdmobSetup stores the unit IDs and starts the interstitial and rewarded loads at
 * once. It also posts banner creation to the main looper: the rectangle after 2 s, the top and
 * bottom banners after 5 s. Each banner sits in its own full-screen RelativeLayout stacked over
 * the content, and the show and hide methods toggle visibility and pause or resume on the UI
 * thread. Full-screen ads reload themselves after they close or fail. The public flags let
 * AppOpenManager hold back app-open ads while another ad or the rectangle is up.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bhargavapps.weddingplanner.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds all ad state in static fields so game code can drive it through static methods. Every
 * static method uses activity, so none may run before onCreate has set it.
 */
public class AdActivity extends Cocos2dxActivity implements OnUserEarnedRewardListener {

    /**
     * Null until createAdmobTopBanner runs. ShowTopBanner and HideBanner check it before posting
     * any UI work.
     */
    private static AdView TopadView;

    private static AdView BottomadView;

    public static AdView RectadView;

    /**
     * True only between a ShowRectBanner and the next HideRectBanner. While it is false, the
     * once-a-second timer and the listener callbacks keep the rectangle hidden. While it is true,
     * AppOpenManager shows no app-open ad.
     */
    public static boolean ValidateRect=false;

    /**
     * Full-screen overlay added in onCreate. It holds the "Ad is Loading..." screen while an
     * interstitial is pending and is emptied when that interstitial is shown or dismissed.
     */
    public static RelativeLayout fulladLayout;

    /**
     * Non-null from a successful load until the ad is shown, dismissed or fails to show. While it
     * is null, ShowFullScreenAd only calls Resume.
     */
    private static InterstitialAd mInterstitialAd;

    /**
     * Non-null means a loaded rewarded ad that has not yet been dismissed or failed.
     * loadRewardVideo sends a request only while this is null.
     */
    private static RewardedAd mRewardedAd;

    /**
     * Set in onCreate. Every static method dereferences it, directly or in posted work.
     */
    public static Activity activity=null;

    /**
     * Created only on API level 29 (Q) and above, so below that no app-open ads run.
     */
    private static AppOpenManager appOpenManager;

    /**
     * Records which banner to bring back after an app-open ad: ShowTopBanner sets it and
     * ShowBottomBanner clears it.
     */
    public static boolean IsTopBannerShowing=false;

    /**
     * Each unit ID stays null until googleAdmobSetup assigns it.
     */
    private static String Banner_ID=null;
    private static String RectBanner_ID=null;
    private static String Interstitial_ID=null;
    private static String Reward_ID=null;
    private static String Reward_Interstitial_ID=null;

    /**
     * Set just before a rewarded ad is shown and cleared on its dismissal. AppOpenManager shows no
     * app-open ad while it is true.
     */
    public static boolean IsRewardShow=false;

    /**
     * Only read here, by AppOpenManager, which shows no app-open ad while it is true.
     */
    public static boolean IsExitShowing=false;

    /**
     * True while the interstitial loading screen is up. onResume then calls Resume and clears it.
     * AppOpenManager also skips app-open ads while it is true.
     */
    public static boolean IsInterstialLoadingDisplay=false;

    /**
     * Set when the user earns a reward and consumed on dismissal, so RewardPurchased fires once
     * per earned reward.
     */
    public static boolean RewardReady=false;

    /**
     * Holds the string passed to ShowRewardAd, which is handed back unchanged to RewardPurchased.
     */
    static String RewardCallback=null;

    /**
     * Resume, Pause and RewardPurchased are implemented in native code and hand control back to
     * the game.
     */
    public static native void Resume();

    public static native void Pause();

    public static native void RewardPurchased(String RewardCallback);

    /**
     * The exit_id argument is not stored.
     */
    public static void googleAdmobSetup(String banner_id, String rectBanner_id, String interstitial_id, String reward_id, String reward_interstitial_id, String exit_id) {

        Banner_ID=banner_id;
        // Top and bottom banners are created on the main thread, as Android views require. The
        // posted runnables read Banner_ID and RectBanner_ID when they run, not when they are
        // posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                // The top banner is built first and ends by calling HideBanner. On the first setup
                // BottomadView is still null at that moment, so only the top banner is hidden and
                // the bottom banner is left visible.
                createAdmobTopBanner();

                createAdmobBottomBanner();
            }
        }, 5000);

        RectBanner_ID=rectBanner_id;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                createAdmobRectBanner();

            }
        }, 2000);

        Interstitial_ID=interstitial_id;
        // Interstitial_ID is assigned just before this call because the load reads it from the
        // static field.
        loadInterstitialAd();

        Reward_ID=reward_id;
        // Unlike the interstitial load, this call reads Reward_ID right away on the caller's
        // thread.
        loadRewardVideo();

        Reward_Interstitial_ID=reward_interstitial_id;
    }

    /**
     * Builds a standard banner anchored bottom-centre, requests non-personalized ads when
     * AppActivity.UserNPAResponse is 1, and adds the wrapper over the content. Each call adds
     * another wrapper, and BottomadView then points at the newest banner.
     */
    private static void createAdmobBottomBanner() {

        BottomadView = new AdView(activity);
        BottomadView.setAdSize(AdSize.BANNER);
        BottomadView.setAdUnitId(Banner_ID);

        RelativeLayout layout = new RelativeLayout(activity);
        // The wrapper covers the screen while adParams places the banner inside it.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        AdRequest.Builder builder = new AdRequest.Builder();
        if(AppActivity.UserNPAResponse==1)
        {
            Bundle bundle = new Bundle();
            // The "npa" = "1" extra passed to AdMobAdapter asks the SDK for non-personalized ads.
            bundle.putString("npa", "1");
            builder = builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        AdRequest adRequest = builder.build();

        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("23977E2A27E1E3818CCFF7BE11DB369A"));
        BottomadView.loadAd(adRequest);

        layout.addView(BottomadView, adParams);

        activity.addContentView(layout, params);

        // Only the failure callback does more than the base class: it logs, and no reload follows.
        BottomadView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {

                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {

                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                Log.e("UnityAdsDemo", "Banner Failed");
            }

            @Override
            public void onAdImpression() {

                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }
        });
    }

    /**
     * Same construction as the bottom banner but top-aligned. It finishes by hiding itself, so the
     * top banner stays invisible until ShowTopBanner.
     */
    private static void createAdmobTopBanner(){

        TopadView = new AdView(activity);
        TopadView.setAdSize(AdSize.BANNER);
        TopadView.setAdUnitId(Banner_ID);

        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        AdRequest.Builder builder = new AdRequest.Builder();
        if(AppActivity.UserNPAResponse==1)
        {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder = builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        AdRequest adRequest = builder.build();

        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("23977E2A27E1E3818CCFF7BE11DB369A"));
        TopadView.loadAd(adRequest);

        layout.addView(TopadView, adParams);

        activity.addContentView(layout, params);

        TopadView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {

                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {

                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                Log.e("UnityAdsDemo", "Banner Failed");


            }

            @Override
            public void onAdImpression() {

                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }
        });

        HideBanner();
    }

    /**
     * Any listener event hides the rectangle banner and clears ValidateRect, except that a load or
     * an impression leaves it alone while ShowRectBanner has it shown.
     */
    public static void createAdmobRectBanner() {

        RectadView = new AdView(activity);
        RectadView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        RectadView.setAdUnitId(RectBanner_ID);

        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        AdRequest.Builder builder = new AdRequest.Builder();
        if(AppActivity.UserNPAResponse==1)
        {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder = builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        AdRequest adRequest = builder.build();

        new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("23977E2A27E1E3818CCFF7BE11DB369A"));
        RectadView.loadAd(adRequest);

        layout.addView(RectadView, adParams);

        activity.addContentView(layout, params);

        RectadView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {

                super.onAdClicked();

                HideRectBanner();
            }

            @Override
            public void onAdClosed() {

                super.onAdClosed();
                HideRectBanner();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                // The effectively final adRequest from the enclosing method is reused. Each
                // failure starts a new load at once, with no delay or limit on retries.
                RectadView.loadAd(adRequest);

                HideRectBanner();
            }

            @Override
            public void onAdImpression() {

                super.onAdImpression();

                // An impression or load keeps the rectangle visible only when ShowRectBanner has
                // already set ValidateRect.
                if(!ValidateRect)
                {
                    HideRectBanner();
                }
            }

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();

                if(!ValidateRect)
                {
                    HideRectBanner();
                }
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();

                HideRectBanner();
            }
        });

        // Keep the rectangle banner hidden every second unless it was explicitly shown
        Timer timer = new Timer();
        // No reference to this Timer is kept, so nothing in the class cancels it. Each call to
        // createAdmobRectBanner starts another one.
        TimerTask myTask = new TimerTask() {

            @Override
            public void run() {

                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        if(!ValidateRect)
                        {

                            HideRectBanner();
                        }
                    }
                });
            }
        };

        // The delay is 0 and the period 1000 ms. The task runs on the Timer's own thread, so it
        // reads ValidateRect on the UI thread, after any ShowRectBanner work posted before it.
        timer.scheduleAtFixedRate(myTask, 0,1000);


    }

    /**
     * The flag is set at once on the caller's thread, even when TopadView is still null.
     * AppOpenManager therefore restores the top banner later. The bottom banner is not hidden
     * here.
     */
    public static void ShowTopBanner() {

        IsTopBannerShowing=true;
        Log.d("AppOpenManager", "Banner Show-1");
        if(TopadView!=null) {

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    Log.d("AppOpenManager", "Banner Show-2");
                    TopadView.resume();
                    TopadView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Clears the top-banner flag so AppOpenManager restores the bottom banner after an app-open
     * ad. The top banner is not hidden here.
     */
    public static void ShowBottomBanner() {

        IsTopBannerShowing=false;
        Log.d("AppOpenManager", "Banner Show-1");
        if(BottomadView!=null) {

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    Log.d("AppOpenManager", "Banner Show-2");
                    BottomadView.resume();
                    BottomadView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The null checks run on the caller's thread at call time, and only the pause and hide work is
     * posted. A banner created after this call is not affected.
     */
    public static void HideBanner() {

        if(TopadView!=null) {

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    TopadView.pause();
                    TopadView.setVisibility(View.INVISIBLE);
                }
            });
        }

        if(BottomadView!=null) {

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    BottomadView.pause();
                    BottomadView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // activity is set right after super.onCreate. Every static method, including the delayed
        // banner creation, dereferences it.
        super.onCreate(savedInstanceState);

        activity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // The AppOpenManager constructor registers its own lifecycle observers, so creating it
            // is enough to start app-open ads on later foreground starts.
            appOpenManager = new AppOpenManager(this, getString(R.string.AppOpenAd_id));
        }

        fulladLayout=new RelativeLayout(activity);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        // addContentView stacks views in call order. Banners created later by googleAdmobSetup are
        // added after this overlay and draw above it.
        addContentView(fulladLayout, params);

    }

    /**
     * The null check and the flag change both happen inside the posted runnable. Its effect is
     * ordered with other UI-thread work, so a ShowRectBanner posted before it is undone.
     */
    public static void HideRectBanner() {

        activity.runOnUiThread(new Runnable() {
            public void run() {

                if(RectadView!=null) {

                    ValidateRect=false;
                    RectadView.pause();
                    RectadView.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * If this runs before the rectangle exists (within 2 s of setup), nothing changes and
     * ValidateRect stays false.
     */
    public static void ShowRectBanner() {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                if(RectadView!=null) {

                    ValidateRect=true;
                    RectadView.resume();
                    RectadView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Pause runs at once on the caller's thread, and every path calls Resume: after 1 s when an ad
     * is held, at once otherwise. When an ad is held, it is shown 2 s after the call if it is still
     * held then. The try only covers posting the work, not exceptions thrown inside the posted
     * runnable.
     */
    public static void ShowFullScreenAd() {

        try{

            Pause();

            activity.runOnUiThread(new Runnable() {

                public void run() {

                    if (mInterstitialAd != null) {

                        // Because every child is removed first, the child-count check below is
                        // always true, and the loading screen is rebuilt on each call.
                        fulladLayout.removeAllViews();
                        fulladLayout.setGravity(Gravity.CENTER);

                        if(fulladLayout.getChildCount()==0)
                        {
                            ImageView bgimage = new ImageView(activity);
                            bgimage.setBackground(activity.getDrawable(R.drawable.videobg));

                            TextView textview = new TextView(activity);
                            textview.setGravity(Gravity.CENTER);
                            textview.setTextSize(40);

                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // setMargins takes raw pixels, so these offsets are not scaled by
                            // screen density.
                            lp.setMargins(240, 2000, 10, 100);
                            textview.setLayoutParams(lp);

                            textview.setText("Ad is Loading...");
                            Typeface font = Typeface.createFromAsset(activity.getAssets(), "arial.ttf");
                            textview.setTypeface(font);
                            textview.setTextColor(Color.parseColor("#000000"));

                            ImageView logo = new ImageView(activity);
                            logo.setImageResource(R.drawable.logo);
                            logo.setScaleX(0.7f);
                            logo.setScaleY(0.7f);
                            logo.setY(420);

                            fulladLayout.addView(bgimage,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            fulladLayout.addView(textview);
                            fulladLayout.addView(logo);
                            // Tells onResume to call Resume when the activity returns, and tells
                            // AppOpenManager to skip its ad.
                            IsInterstialLoadingDisplay=true;
                        }

                        fulladLayout.invalidate();

                        // This Handler is created inside the UI-thread runnable, so it binds to
                        // the main looper and both delayed runnables run there.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                Resume();
                            }
                        }, 1000);

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                // The ad is checked again because load callbacks can clear
                                // mInterstitialAd during the 2 s wait.
                                if (mInterstitialAd != null) {

                                    mInterstitialAd.show(activity);
                                }
                            }
                        }, 2000);

                    } else {

                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        // With no ad to show, the game is resumed at once so it does not stay
                        // paused.
                        Resume();
                    }
                }
            });

        }
        catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Posts the load to the UI thread. This request carries no non-personalized extra, unlike the
     * banner requests.
     */
    static void loadInterstitialAd() {

        try{

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(activity, Interstitial_ID, adRequest, new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            mInterstitialAd=null;

                            // A failed load retries after 1 s, over and over until one succeeds.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    loadInterstitialAd();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // On dismissal the loading overlay is cleared, the flag is
                                    // reset and the next interstitial is requested at once.
                                    mInterstitialAd = null;
                                    IsInterstialLoadingDisplay=false;

                                    if (fulladLayout!= null)
                                    {
                                        fulladLayout.removeAllViews();
                                    }
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // A failure to show drops the ad and requests a new one after
                                    // 1 s.
                                    mInterstitialAd = null;

                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {

                                            loadInterstitialAd();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    mInterstitialAd = null;

                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {

                                            if (fulladLayout != null) {

                                                fulladLayout.removeAllViews();
                                            }

                                            loadInterstitialAd();
                                        }
                                    }, 1000);

                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    });
                }
            });

        }
        catch (Exception e){

            e.printStackTrace();

        }
    }

    @Override
    protected void onResume() {
        // Coming back from an interstitial resumes the game. onResume already runs on the UI
        // thread, so the posted flag reset runs after this method returns.
        if (IsInterstialLoadingDisplay){
            Resume();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IsInterstialLoadingDisplay = false;
                }
            });
        }
        super.onResume();
    }

    /**
     * RewardCallback is stored even when no ad is ready. In that case the method only logs, and
     * the game gets no RewardPurchased call.
     */
    private static void ShowRewardAd(String callback) {

        RewardCallback=callback;

        if (mRewardedAd == null)
        {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
        else
        {
            activity.runOnUiThread(new Runnable() {

                public void run() {

                    // Checked again on the UI thread because the ad can be cleared between the
                    // outer check and this runnable.
                    if (mRewardedAd != null)
                    {
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mRewardedAd = null;
                                IsRewardShow=false;
                                Log.e("RewardVid", "onAdDismissedFullScreenContent: "+ RewardReady);

                                // The reward goes to the game only after the ad closes, and only
                                // if onUserEarnedReward fired first. RewardReady is reset so that
                                // one earning pays once.
                                if(RewardReady){

                                    Log.e("RewardVid", "onAdDismissedFullScreenContent: Callback");

                                    RewardPurchased(RewardCallback);

                                    RewardReady=false;
                                }
                                loadRewardVideo();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                                mRewardedAd = null;
                               Log.e("RewardVid", "onAdFailedToShowFullScreenContent: ");
                                loadRewardVideo();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.e("RewardVid", "onAdShowedFullScreenContent: ");
                            }
                        });

                        // Set before show so AppOpenManager refuses to show an app-open ad over
                        // the rewarded video.
                        IsRewardShow=true;
                        mRewardedAd.show(activity, new OnUserEarnedRewardListener() {

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                Log.e("RewardVid", "onUserEarnedReward: ");
                                int rewardAmount = rewardItem.getAmount();
                                String rewardType = rewardItem.getType();

                                RewardReady=true;

                                // mRewardedAd is still non-null here, since it is cleared only on
                                // dismissal or failure. This call therefore sends no request, and
                                // the real reload happens on dismissal.
                                loadRewardVideo();

                            }
                        });

                    } else {

                        Log.e("RewardVid", "onUserEarnedReward: else");

                        loadRewardVideo();
                    }
                }
            });

        }
    }

    /**
     * Does nothing while an ad is held. On failure it calls itself again at once, so failed
     * requests repeat without a pause.
     */
    static void loadRewardVideo(){

        AdRequest adRequest = new AdRequest.Builder().build();

        if (mRewardedAd == null){

            RewardedAd.load(activity, Reward_ID, adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    mRewardedAd = null;

                    Log.e("RewardVid", "onAdFailedToLoad: ");

                    loadRewardVideo();
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {

                    mRewardedAd = rewardedAd;

                    Log.e("RewardVid", "onAdLoaded: ");

                }
            });
        }

    }

    /**
     * The show call passes its own anonymous listener, so this class-level method only logs.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Log.e("TAG", "onUserEarnedReward: out");
    }

}
