/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the banner listener.
 */
package com.google.android.gms.ads;

public abstract class d_2 {

    /** Clicked. */
    public void Q() {
    }

    /** Closed. */
    public void d() {
    }

    /** Failed to load. */
    public void e(n loadAdError) {
    }

    /** Impression. */
    public void f() {
    }

    /** Loaded. */
    public void g() {
    }

    /** Opened. */
    public void o() {
    }
}
