// Stand-in for Chartboost's ChartboostDelegate: the interstitial callbacks.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didCloseInterstitial(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, Chartboost.CBImpressionError error) {
    }
}
