/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the listener told when the player has earned a rewarded ad's reward.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
