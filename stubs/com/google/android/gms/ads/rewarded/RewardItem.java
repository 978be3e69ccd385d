/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * a rewarded ad's reward item.
 */
package com.google.android.gms.ads.rewarded;

public final class RewardItem {

    private final int amount;
    private final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
