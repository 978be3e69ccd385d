/*
 * Plays one full session in order: banners, rectangle, interstitial, rewarded ad and a return from
 * the background. A "==" line is printed before each step, so the app's log lines fall under the
 * step that caused them. The waits follow the timings the other tests check, so each ad is loaded
 * or shown before the next step.
 */
package org.cocos2dx.cpp;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does and plays the game's part once, printing the app's log.
 * Run it with: mvn -B test -Dtest=AppStart (mvn test alone does not run it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, as ShadowLog records it, to standard output.
        ShadowLog.stream = System.out;
        step("AppActivity launched, googleAdmobSetup");
        ActivityController<AppActivity> app =
                GameRun.start(GameRun.BANNER, GameRun.RECT, GameRun.INTERSTITIAL, GameRun.REWARD);
        // 5.5 s: the banners are built at 5 s and their loads are answered 0.5 s later.
        GameRun.advance(5500);
        step("ShowBottomBanner");
        AdActivity.ShowBottomBanner();
        step("ShowTopBanner");
        AdActivity.ShowTopBanner();
        step("HideBanner");
        AdActivity.HideBanner();
        step("ShowRectBanner");
        AdActivity.ShowRectBanner();
        step("HideRectBanner");
        AdActivity.HideRectBanner();
        step("ShowFullScreenAd");
        AdActivity.ShowFullScreenAd();
        // The interstitial appears 2 s after the call; the second after closing lets its
        // replacement load.
        GameRun.advance(2500);
        step("the player closes the interstitial");
        GameRun.closeAd();
        GameRun.advance(1000);
        step("ShowRewardAd(\"coins\")");
        GameRun.showRewardAd("coins");
        // Playing for PLAY_MS earns the reward, which is then purchased when the ad is closed.
        GameRun.advance(RewardedAd.PLAY_MS);
        step("the player closes the rewarded ad");
        GameRun.closeAd();
        GameRun.advance(1000);
        step("the app goes to the background and comes back");
        app.pause().stop();
        GameRun.advance(1000);
        app.restart().resume();
        step("the player closes the app-open ad");
        GameRun.closeAd();
        GameRun.advance(1000);
    }

    private static void step(String what) {
        System.out.println("== " + what);
    }
}
