/*
 * Checks when AppOpenManager's app-open ad appears: on a return to the foreground, which
 * ProcessLifecycleOwner signals with ON_START when the count of started activities goes from none
 * to one. backgroundAndBack makes that round trip by stopping the activity, letting 1 s pass and
 * restarting it. The ad needs a successful load first, and it is held back while any of
 * IsRewardShow, IsInterstialLoadingDisplay, IsExitShowing or ValidateRect is set.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GameRun.BANNER;
import static org.cocos2dx.cpp.GameRun.INTERSTITIAL;
import static org.cocos2dx.cpp.GameRun.RECT;
import static org.cocos2dx.cpp.GameRun.REWARD;
import static org.cocos2dx.cpp.GameRun.advance;
import static org.cocos2dx.cpp.GameRun.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bhargavapps.weddingplanner.R;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void appOpenAdShowsWhenTheAppComesBackAndRestoresTheBanner() throws Exception {
        ActivityController<AppActivity> app = GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        String appOpenId = app.get().getString(R.string.AppOpenAd_id);
        assertEquals("the first start finds no ad and loads one", 1, requests(appOpenId));
        advance(5000);
        AdActivity.ShowTopBanner();
        AdView top = GameRun.field("TopadView");

        // The app-open ad, loaded 0.5 s after start, covers the screen, and both banners are
        // hidden under it.
        backgroundAndBack(app);
        assertTrue(GameRun.adShowing());
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, GameRun.<AdView>field("BottomadView").getVisibility());

        // Closing the ad requests the next one and brings back the top banner the game last asked
        // for.
        GameRun.closeAd();
        assertEquals(2, requests(appOpenId));
        assertEquals(View.VISIBLE, top.getVisibility());
    }

    @Test
    public void noAppOpenAdAfterALoadErrorOrWhileBlocked() throws Exception {
        ActivityController<AppActivity> app = GameRun.fresh().create();
        Field adUnitId = AppOpenManager.class.getDeclaredField("AD_UNIT_ID");
        adUnitId.setAccessible(true);
        // Set between create and start, so the load made on the first start asks with an empty ID
        // and gets a load error.
        adUnitId.set(null, "");
        app.start().resume();
        advance(500);
        backgroundAndBack(app);
        assertFalse("a load error leaves nothing to show", GameRun.adShowing());

        // With the real ID back, this return has nothing loaded to show; the load it starts is
        // answered 0.5 s later.
        adUnitId.set(null, app.get().getString(R.string.AppOpenAd_id));
        backgroundAndBack(app);
        advance(500);
        for (String flag : new String[] {"IsRewardShow", "IsInterstialLoadingDisplay", "IsExitShowing", "ValidateRect"}) {
            Field blocking = AdActivity.class.getField(flag);
            blocking.set(null, true);
            backgroundAndBack(app);
            blocking.set(null, false);
            assertFalse(flag, GameRun.adShowing());
            // Lets any load started by the blocked return get its answer before the next flag is
            // tried.
            advance(500);
        }
        backgroundAndBack(app);
        assertTrue("nothing blocks it now", GameRun.adShowing());
    }

    @Test
    public void aNewActivityShowsItsOwnAppOpenAdOnceTheOldOneIsDestroyed() throws Exception {
        ActivityController<AppActivity> app = GameRun.start(BANNER, RECT, INTERSTITIAL, REWARD);
        advance(500);
        app.pause().stop().destroy();

        // Built directly rather than through fresh, so the static state is not reset; its own
        // start makes the second app-open request.
        ActivityController<AppActivity> again = Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(2, requests(again.get().getString(R.string.AppOpenAd_id)));
        advance(500);
        backgroundAndBack(again);
        assertTrue(GameRun.adShowing());
    }

    private static void backgroundAndBack(ActivityController<AppActivity> app) {
        // Stopping the only activity drops the started count to zero, so the restart counts as
        // coming back to the foreground.
        app.pause().stop();
        advance(1000);
        app.restart().resume();
    }
}
