/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * a load error.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
