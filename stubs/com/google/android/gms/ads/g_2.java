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

public final class g_2 {

    /** How long a load waits for its answer. */
    public static final long ANSWER_DELAY_MS = 500;

    private final Map<Class<?>, Bundle> networkExtras;

    private g_2(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public void send(String adUnitId, Runnable loaded, Runnable failed) {
        Log.d("Ads", "Request for " + adUnitId + ", network extras " + networkExtras);
        boolean noId = adUnitId == null || adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).postDelayed(noId ? failed : loaded, ANSWER_DELAY_MS);
    }

    public static final class a {

        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        /** Adds a network's extras. */
        public a b(Class<?> network, Bundle extras) {
            networkExtras.put(network, extras);
            return this;
        }

        /** Builds the request. */
        public g_2 g() {
            return new g_2(new LinkedHashMap<>(networkExtras));
        }
    }
}
