/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * a rewarded ad. It grants its reward once it has played PLAY_MS; closed earlier, it grants none.
 */
package com.google.android.gms.ads.i0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.n;
import com.google.android.gms.ads.r;

public final class c_2 extends FullScreenAd {

    public static final long PLAY_MS = 5000;

    /** Loads a rewarded ad. */
    public static void b(Context context, String adUnitId, g_2 request, d_2 loadCallback) {
        request.send(adUnitId, () -> loadCallback.b(new c_2()), () -> loadCallback.a(new n()));
    }

    /** Shows it. */
    public void d(Activity activity, r rewardListener) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable grant = () -> rewardListener.onUserEarnedReward(new b_2(1, "reward"));
        if (show(activity, () -> main.removeCallbacks(grant))) {
            main.postDelayed(grant, PLAY_MS);
        }
    }
}
