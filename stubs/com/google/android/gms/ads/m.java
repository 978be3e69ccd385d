/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the callback of a full-screen ad.
 */
package com.google.android.gms.ads;

public abstract class m {

    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(b_2 adError) {
    }

    /** Shown. */
    public void e() {
    }
}
