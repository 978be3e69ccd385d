/*
 * Drives AdActivity's static entry points the way the game's native side calls them and checks the
 * results through the "Ads" request log, the static flags and views, and the "Game" log. Each test
 * begins with GameRun.start or launch, which reset the static fields of AdActivity, AppActivity
 * and AppOpenManager to what a new process has. Time moves only through advance, which runs the
 * main looper's due tasks. AdRequest answers each request 500 ms after it is sent, and most of the
 * timings checked here follow from that.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GameRun.BANNER;
import static org.cocos2dx.cpp.GameRun.INTERSTITIAL;
import static org.cocos2dx.cpp.GameRun.RECT;
import static org.cocos2dx.cpp.GameRun.REWARD;
import static org.cocos2dx.cpp.GameRun.advance;
import static org.cocos2dx.cpp.GameRun.game;
import static org.cocos2dx.cpp.GameRun.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void setupBuildsTheBannersAndLoadsTheFullScreenAds() throws Exception {
        // Right after setup only the interstitial and rewarded ads have been requested; the
        // rectangle banner follows at about 2 s and the two banners at about 5 s.
        GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        assertEquals(1, requests(INTERSTITIAL));
        assertEquals(1, requests(REWARD));

        // Showing views moves the looper's clock on by a frame now and then, so each check of
        // what is not there yet keeps a margin.
        advance(1900);
        assertNull(AdActivity.RectadView);
        advance(100);
        assertEquals(1, requests(RECT));

        // At 4.9 s neither banner exists yet; at 5 s both do, with the bottom one shown, the top
        // one hidden and one request each.
        advance(2900);
        assertNull(GameRun.field("TopadView"));
        advance(100);
        assertEquals(View.INVISIBLE, GameRun.<AdView>field("TopadView").getVisibility());
        assertEquals(View.VISIBLE, GameRun.<AdView>field("BottomadView").getVisibility());
        assertEquals(2, requests(BANNER));
        // Without the player's npa answer, no request carries the npa extra.
        assertTrue(GameRun.messages("Ads").stream().noneMatch(request -> request.contains("npa")));
    }

    @Test
    public void npaAnswerPutsNpaOnEveryBannerRequest() throws Exception {
        GameRun.launch();
        AppActivity.UserNPAResponse = 1;
        // The last two IDs are null here, unlike in GameRun.start.
        AdActivity.googleAdmobSetup(BANNER, RECT, INTERSTITIAL, REWARD, null, null);
        // 5 s covers the rectangle banner's request at 2 s and both banners' requests at 5 s.
        advance(5000);

        List<String> npa = GameRun.messages("Ads").stream()
                .filter(request -> request.contains("AdMobAdapter=Bundle[{npa=1}]")).collect(Collectors.toList());
        // Splitting "Request for rect-id, network extras ..." on spaces and commas leaves the ad
        // unit ID at index 2. Only the rectangle and the two banners carry the extra, so the
        // interstitial and rewarded requests do not.
        assertEquals(Arrays.asList(RECT, BANNER, BANNER),
                npa.stream().map(request -> request.split("[ ,]")[2]).collect(Collectors.toList()));
    }

    @Test
    public void bannersShowAndHideAndTheAskedOneIsRecorded() throws Exception {
        GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        // Asked before the banners exist, ShowTopBanner still records the choice in
        // IsTopBannerShowing.
        AdActivity.ShowTopBanner();
        assertTrue(AdActivity.IsTopBannerShowing);
        advance(5000);
        AdView top = GameRun.field("TopadView");
        AdView bottom = GameRun.field("BottomadView");

        AdActivity.ShowTopBanner();
        assertEquals(View.VISIBLE, top.getVisibility());
        // HideBanner hides both banners, whichever one was shown.
        AdActivity.HideBanner();
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        // Switching to the bottom banner clears the flag and hides the top one.
        AdActivity.ShowBottomBanner();
        assertFalse(AdActivity.IsTopBannerShowing);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.INVISIBLE, top.getVisibility());
    }

    @Test
    public void rectangleBannerShowsOnlyWhenAskedAndStaysThroughItsImpression() throws Exception {
        GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        // At 2.5 s the rectangle banner's load, requested at 2 s, has been answered.
        advance(2500);
        AdView rect = AdActivity.RectadView;
        assertEquals("the load hides it", View.INVISIBLE, rect.getVisibility());

        AdActivity.ShowRectBanner();
        assertTrue(AdActivity.ValidateRect);
        // AdView records its impression once it becomes shown, and that impression must not hide
        // the rectangle again.
        assertEquals("its impression leaves it shown", View.VISIBLE, rect.getVisibility());
        // The wait is in real time, not on the looper's clock, and idle() then runs whatever
        // became due on the main thread; while ValidateRect is true the rectangle stays up.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rect.getVisibility());
        AdActivity.HideRectBanner();
        assertFalse(AdActivity.ValidateRect);
        assertEquals(View.INVISIBLE, rect.getVisibility());

        // Made visible by hand while ValidateRect is false, the rectangle is hidden again about a
        // second later.
        rect.setVisibility(View.VISIBLE);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the timer hides it", View.INVISIBLE, rect.getVisibility());
    }

    @Test
    public void failedLoadsAreAskedAgain() throws Exception {
        // The empty rectangle ID and the null interstitial ID both get a load error 500 ms after
        // the request; the null ID is logged as "Request for null,".
        GameRun.start(BANNER, "", null, REWARD);
        // Interstitial: first request at 0 s, failure at 0.5 s, second request at 1.5 s, so 1.4 s
        // sees one request and 1.6 s sees two.
        advance(1400);
        assertEquals(1, requests(null));
        advance(200);
        assertEquals("the interstitial after 1 s", 2, requests(null));

        // Rectangle: requested at 2 s, failed at 2.5 s and asked again at once, so 2.1 s sees one
        // request and 2.6 s sees two.
        advance(500);
        assertEquals(1, requests(""));
        advance(500);
        assertEquals("the rectangle banner at once", 2, requests(""));
    }

    @Test
    public void fullScreenAdPausesShowsTheOverlayResumesAndShowsTheAd() throws Exception {
        GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        // At 0.5 s the interstitial requested at setup has loaded.
        advance(500);

        AdActivity.ShowFullScreenAd();
        // The game is paused at once, and the loading overlay covers the screen with "Ad is
        // Loading..." as the second of its three children.
        assertEquals(Collections.singletonList("Pause"), game());
        assertTrue(AdActivity.IsInterstialLoadingDisplay);
        assertEquals(3, AdActivity.fulladLayout.getChildCount());
        assertEquals("Ad is Loading...", ((TextView) AdActivity.fulladLayout.getChildAt(1)).getText().toString());
        // The game resumes 1 s after the call, and the ad itself appears only at 2 s.
        advance(900);
        assertEquals(1, game().size());
        advance(100);
        assertEquals(Arrays.asList("Pause", "Resume"), game());
        assertFalse(GameRun.adShowing());
        advance(1000);
        assertTrue(GameRun.adShowing());

        // Closing the ad empties the overlay, clears its flag and requests a new interstitial.
        GameRun.closeAd();
        assertFalse(AdActivity.IsInterstialLoadingDisplay);
        assertEquals(0, AdActivity.fulladLayout.getChildCount());
        assertEquals(2, requests(INTERSTITIAL));
    }

    @Test
    public void fullScreenAdAskedTwiceQuicklyShowsOnce() throws Exception {
        GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        advance(500);
        AdActivity.ShowFullScreenAd();
        advance(500);
        // A second call 0.5 s after the first, while the first is still pending, pauses and later
        // resumes the game again; an ad is up at the end.
        AdActivity.ShowFullScreenAd();
        advance(2500);
        assertTrue(GameRun.adShowing());
        assertEquals(Arrays.asList("Pause", "Pause", "Resume", "Resume"), game());
    }

    @Test
    public void returningWhileTheOverlayIsUpResumesTheGame() throws Exception {
        ActivityController<AppActivity> app = GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        advance(500);
        AdActivity.ShowFullScreenAd();

        // Leaving the activity and coming back while the overlay is up resumes the game and clears
        // the loading flag.
        app.pause().resume();
        assertEquals(Arrays.asList("Pause", "Resume"), game());
        assertFalse(AdActivity.IsInterstialLoadingDisplay);
    }

    @Test
    public void earnedRewardIsPurchasedOnceOnDismissal() throws Exception {
        GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        advance(500);

        GameRun.showRewardAd("coins");
        assertTrue(AdActivity.IsRewardShow);
        assertTrue(GameRun.adShowing());
        // After PLAY_MS the reward is earned, but no purchase is logged and no new ad is requested
        // until the ad is dismissed.
        advance(RewardedAd.PLAY_MS);
        assertEquals(1, requests(REWARD));
        GameRun.closeAd();

        // Exactly one purchase is logged, and it names the callback string that was passed in.
        assertEquals(Collections.singletonList("RewardPurchased coins"), game());
        assertFalse(AdActivity.IsRewardShow);
        assertEquals(2, requests(REWARD));
    }

    @Test
    public void noRewardWhenNoAdIsReadyOrTheAdIsClosedEarly() throws Exception {
        GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        // Called before the rewarded ad's 500 ms load answer, it only logs that no ad is ready.
        GameRun.showRewardAd("coins");
        assertTrue(GameRun.messages("TAG").contains("The rewarded ad wasn't ready yet."));
        assertFalse(GameRun.adShowing());

        advance(500);
        GameRun.showRewardAd("coins");
        // Closing the ad 1 s before PLAY_MS gives no reward, and RewardReady is false afterwards.
        advance(RewardedAd.PLAY_MS - 1000);
        GameRun.closeAd();
        assertEquals(Collections.emptyList(), game());
        assertFalse(AdActivity.RewardReady);
    }
}
