/*
 * Loads and shows an app-open ad when the process comes to the foreground. The constructor
 * registers for the activity's lifecycle callbacks, which keep currentActivity up to date, and for
 * process lifecycle events, whose ON_START calls showAdIfAvailable. That method shows the cached
 * ad only when isAdAvailable allows it and otherwise calls fetchAd, which stores a loaded ad with
 * its load time. After the ad closes or fails to show, banners are restored through AdActivity's
 * static methods, based on AdActivity.IsTopBannerShowing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shows an app-open ad on each ON_START of the lifecycle observed in the constructor, until its
 * activity is destroyed. It skips the ad while a reward or interstitial is up, while the exit flag
 * is set, or while the rectangle banner is shown.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so each constructor call overwrites it with the unit id it receives.
     */
    private static String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * Callbacks registered on an Activity report only that activity's lifecycle.
     */
    private final AdActivity adActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Milliseconds since the epoch, 0 until the first successful load.
     */
    private long loadTime = 0;

    public AppOpenManager(AdActivity adActivity, String unitid) {

        this.adActivity = adActivity;
        AD_UNIT_ID = unitid;
        this.adActivity.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {

        // isAdAvailable is also false while any AdActivity flag blocks it, so a cached ad can be
        // replaced by a fresh load during a rewarded ad, for example.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {}
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(this.adActivity, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    private AdRequest getAdRequest() {

        return new AdRequest.Builder().build();
    }

    /**
     * With numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 h ago gives
     * 10,800,000, which is below the limit, so the ad still counts as fresh.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {

        Log.d(LOG_TAG, "IsRewardShow.--" + AdActivity.IsRewardShow);

        // Each blocking flag returns false before the cached ad is looked at, so the ad stays
        // unused until the next start on which no flag is set.
        if(AdActivity.IsRewardShow) {
            return false;
        }

        Log.d(LOG_TAG, "IsInterstialLoadingDisplay.--" + AdActivity.IsInterstialLoadingDisplay);

        if(AdActivity.IsInterstialLoadingDisplay) {
            return false;
        }

        Log.d(LOG_TAG, "IsExitShowing.--" + AdActivity.IsExitShowing);

        if(AdActivity.IsExitShowing) {
            return false;
        }

        Log.d(LOG_TAG, "ValidateRect.--" + AdActivity.ValidateRect);

        if(AdActivity.ValidateRect) {
            return false;
        }
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Static, set once the ad is on screen and cleared on dismissal. This stops a second show
     * while one is up.
     */
    public static boolean isShowingAd = false;

    public void showAdIfAvailable() {

        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // The ad can be shown only once, so it is dropped and a new load
                            // starts at once. All banners are then hidden before the one recorded
                            // by IsTopBannerShowing is shown again.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                            AdActivity.HideBanner();

                            if(AdActivity.IsTopBannerShowing) {
                                AdActivity.ShowTopBanner();
                            }
                            else {
                                AdActivity.ShowBottomBanner();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            if(AdActivity.IsTopBannerShowing) {
                                AdActivity.ShowTopBanner();
                            }
                            else {
                                AdActivity.ShowBottomBanner();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // Banners are hidden before the ad is shown and restored on dismissal or on a failure to
            // show.
            // currentActivity must be non-null here.
            AdActivity.HideBanner();
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // currentActivity follows the last activity started or resumed, and showAdIfAvailable
        // shows the ad on it.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        currentActivity = null;
        // Only the process observer is removed. The activity callback registration made in the
        // constructor stays in place.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // On the first ON_START no ad is cached yet, so this only calls fetchAd. The loaded ad is
        // shown on a later ON_START within 4 h.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }
}
