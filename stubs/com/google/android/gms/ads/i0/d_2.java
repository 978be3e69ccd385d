/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the load callback of a rewarded ad.
 */
package com.google.android.gms.ads.i0;

import com.google.android.gms.ads.n;

public abstract class d_2 {

    /** Failed to load. */
    public void a(n loadAdError) {
    }

    /** Loaded. */
    public void b(c_2 rewardedAd) {
    }
}
