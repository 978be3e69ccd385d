/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * an interstitial ad.
 */
package com.google.android.gms.ads.f0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.n;

public final class a extends FullScreenAd {

    /** Loads an interstitial. */
    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        request.send(adUnitId, () -> loadCallback.b(new a()), () -> loadCallback.a(new n()));
    }

    /** Shows it. */
    public void e(Activity activity) {
        show(activity, () -> { });
    }
}
