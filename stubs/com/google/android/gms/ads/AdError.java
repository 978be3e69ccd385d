/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * an ad error.
 */
package com.google.android.gms.ads;

public class AdError {
}
