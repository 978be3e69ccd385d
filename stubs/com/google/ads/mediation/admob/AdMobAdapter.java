/*
 * Stand-in for the ad SDK (outside code, not served here; an ad service is not rebuilt):
 * the ad network whose class names the extras of a request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
