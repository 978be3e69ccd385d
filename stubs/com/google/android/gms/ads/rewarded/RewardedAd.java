/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * a rewarded ad. It grants its reward once it has played PLAY_MS; closed earlier, it grants none.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {

    public static final long PLAY_MS = 5000;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        request.send(adUnitId, () -> loadCallback.onAdLoaded(new RewardedAd()), () -> loadCallback.onAdFailedToLoad(new LoadAdError()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable grant = () -> rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
        if (show(activity, () -> main.removeCallbacks(grant))) {
            main.postDelayed(grant, PLAY_MS);
        }
    }
}
