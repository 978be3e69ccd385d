/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * what its interstitial, rewarded and app-open ads share. Showing one puts a full-screen dialog
 * over the activity with the word "Ad" and a Close button; an ad shows only once.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad and tells the callback; whenClosed runs on closing, before the callback hears
     * of it. Returns false, after telling the callback it failed, when the ad was shown before.
     */
    protected boolean show(Activity activity, Runnable whenClosed) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
            return false;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView word = new TextView(activity);
        word.setText("Ad");
        word.setTextSize(48);
        word.setTextColor(Color.WHITE);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> dialog.dismiss());
        page.addView(word);
        page.addView(close);
        dialog.setContentView(page);
        dialog.setOnDismissListener(closed -> {
            whenClosed.run();
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
        return true;
    }
}
