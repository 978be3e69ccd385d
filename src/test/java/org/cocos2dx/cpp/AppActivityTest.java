/*
 * Launches AppActivity without the game's googleAdmobSetup call and checks what AdActivity sets up
 * by itself: the static activity reference, the full-screen overlay attached to the content view,
 * and the app-open ad request.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.bhargavapps.weddingplanner.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startAddsTheOverlayAndReachesTheGamesNativeSide() throws Exception {
        AppActivity activity = GameRun.launch().get();

        assertSame(activity, AdActivity.activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, AdActivity.fulladLayout.getParent());
        // The app-open manager was made with R.string.AppOpenAd_id and asked for an ad on the first start.
        assertEquals(1, GameRun.requests(activity.getString(R.string.AppOpenAd_id)));

        // With no interstitial configured, ShowFullScreenAd still pauses and then resumes the
        // game.
        AdActivity.ShowFullScreenAd();
        assertEquals(Arrays.asList("Pause", "Resume"), GameRun.game());
    }
}
