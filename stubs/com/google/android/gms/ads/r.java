/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the listener told when the player has earned a rewarded ad's reward.
 */
package com.google.android.gms.ads;

public interface r {

    void onUserEarnedReward(com.google.android.gms.ads.i0.b_2 rewardItem);
}
