/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the banner view. A loaded banner is a solid box with the word "Ad", sized by its ad size, and
 * records its impression the first time it is on screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean impressionDue;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.send(adUnitId, () -> {
            setBackgroundColor(Color.rgb(46, 125, 50));
            setText("Ad");
            impressionDue = true;
            adListener.onAdLoaded();
            recordImpression();
        }, () -> adListener.onAdFailedToLoad(new LoadAdError()));
    }

    /** The stand-in never refreshes, so there is nothing to stop. */
    public void pause() {
    }

    /** See pause(). */
    public void resume() {
    }

    private void recordImpression() {
        if (impressionDue && isShown()) {
            impressionDue = false;
            adListener.onAdImpression();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        recordImpression();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(adSize.width * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(adSize.height * density), MeasureSpec.EXACTLY));
    }
}
