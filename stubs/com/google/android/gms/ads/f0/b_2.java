/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the load callback of an interstitial.
 */
package com.google.android.gms.ads.f0;

import com.google.android.gms.ads.n;

public abstract class b_2 {

    /** Failed to load. */
    public void a(n loadAdError) {
    }

    /** Loaded. */
    public void b(a interstitialAd) {
    }
}
