/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * a rewarded ad's reward item.
 */
package com.google.android.gms.ads.i0;

public final class b_2 {

    private final int amount;
    private final String type;

    b_2(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    /** The amount. */
    public int a() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
