/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * an ad request. There is no ad network behind it: send answers a load later on the main thread,
 * as a network would, with an ad for an ad unit ID and a load error without one.
 */
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdRequest {

    /** How long a load waits for its answer. */
    public static final long ANSWER_DELAY_MS = 500;

    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public void send(String adUnitId, Runnable loaded, Runnable failed) {
        Log.d("Ads", "Request for " + adUnitId + ", network extras " + networkExtras);
        boolean noId = adUnitId == null || adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).postDelayed(noId ? failed : loaded, ANSWER_DELAY_MS);
    }

    public static final class Builder {

        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> network, Bundle extras) {
            networkExtras.put(network, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashMap<>(networkExtras));
        }
    }
}
