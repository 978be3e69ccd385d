/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * an app-open ad.
 */
package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.n;

public final class a extends FullScreenAd {

    /** Loads an app-open ad; the stand-in's ad looks the same in any orientation. */
    public static void b(Context context, String adUnitId, g_2 request, int orientation, a_2 loadCallback) {
        request.send(adUnitId, () -> loadCallback.b(new a()), () -> loadCallback.a(new n()));
    }

    /** Shows it. */
    public void d(Activity activity) {
        show(activity, () -> { });
    }

    /** The load callback. */
    public abstract static class a_2 {

        /** Failed to load. */
        public void a(n loadAdError) {
        }

        /** Loaded. */
        public void b(a appOpenAd) {
        }
    }
}
