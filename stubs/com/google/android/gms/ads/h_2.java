/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * ad sizes, in dp.
 */
package com.google.android.gms.ads;

public final class h_2 {

    /** Banner. */
    public static final h_2 a = new h_2(320, 50);

    /** Medium rectangle. */
    public static final h_2 e = new h_2(300, 250);

    final int width;
    final int height;

    private h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
