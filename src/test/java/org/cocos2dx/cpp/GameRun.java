package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Runs the app as Android and the game do, in a fresh process each time. */
final class GameRun {

    static final String BANNER = "banner-id";
    static final String RECT = "rect-id";
    static final String INTERSTITIAL = "interstitial-id";
    static final String REWARD = "reward-id";

    private GameRun() {
    }

    /** AppActivity as Android builds it, with the app's static state as a new process has it. */
    static ActivityController<AppActivity> fresh() throws Exception {
        for (Class<?> type : new Class<?>[] {AdActivity.class, AppActivity.class, AppOpenManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? false : field.getType() == int.class ? 0 : null);
                }
            }
        }
        return Robolectric.buildActivity(AppActivity.class);
    }

    /** Launches AppActivity as Android does, in a new process. */
    static ActivityController<AppActivity> launch() throws Exception {
        return fresh().setup();
    }

    /** Launches the app and calls googleAdmobSetup as the game does. */
    static ActivityController<AppActivity> start(String banner, String rect, String interstitial, String reward) throws Exception {
        ActivityController<AppActivity> app = launch();
        AdActivity.googleAdmobSetup(banner, rect, interstitial, reward, "reward-interstitial-id", "exit-id");
        return app;
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Calls the private ShowRewardAd as the game's JNI does. */
    static void showRewardAd(String callback) throws Exception {
        Method show = AdActivity.class.getDeclaredMethod("ShowRewardAd", String.class);
        show.setAccessible(true);
        show.invoke(null, callback);
    }

    /** Presses Close on the full-screen ad that is up, as a player would. */
    static void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean adShowing() {
        Dialog ad = ShadowDialog.getLatestDialog();
        return ad != null && ad.isShowing();
    }

    /** What the game's native side logged. */
    static List<String> game() {
        return messages("Game");
    }

    static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** How many ad requests went out for the ad unit ID. */
    static long requests(String adUnitId) {
        return messages("Ads").stream().filter(message -> message.startsWith("Request for " + adUnitId + ",")).count();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(String name) throws Exception {
        Field field = AdActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }
}
