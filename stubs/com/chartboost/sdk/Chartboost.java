// Stand-in for Chartboost's SDK entry class: it never has an ad, so every load and show fails with NO_AD_FOUND.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public final class Chartboost {
    public enum CBImpressionError { NO_AD_FOUND }

    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i("Chartboost", "started " + appId);
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void cacheInterstitial(String location) {
        if (delegate != null) delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }

    public static void showInterstitial(String location) {
        cacheInterstitial(location);
    }

    // True when an ad was on screen and back closed it.
    public static boolean onBackPressed() {
        return false;
    }
}
