/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the request configuration.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class v {

    public static final class a {

        private final List<String> testDeviceIds = new ArrayList<>();

        /** Sets the test device IDs. */
        public a b(List<String> ids) {
            testDeviceIds.clear();
            testDeviceIds.addAll(ids);
            return this;
        }
    }
}
