/*
 * Adapts the Chartboost SDK to the engine's AdManager. The constructor starts the SDK and
 * registers this object both as the SDK delegate and as a listener on the host activity. showAd
 * stores the location and the listener, and delegate callbacks for that location call finish,
 * which clears pending before notifying so that each listener hears only one result. Back presses
 * are handed to the SDK, and destroy cancels any show still waiting.
 */
package com.pelsatix.ads.chartboost;

import android.content.Intent;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.pelsatix.core.host.ActivityListener;
import com.pelsatix.core.host.ListeningActivity;
import com.pelsatix.engine.ads.AdManager;
import com.pelsatix.engine.ads.AdResult;
import com.pelsatix.engine.ads.AdResultListener;
import com.pelsatix.engine.ads.Advertisement;

/**
 * Shows Chartboost interstitials; each ad's name is its location. Every showAd gets exactly one result.
 */
public class ChartboostAdProvider extends ChartboostDelegate implements AdManager, ActivityListener {
    private String location;
    /**
     * Listener for the show in progress, or null once its result has been delivered.
     */
    private AdResultListener pending;

    public ChartboostAdProvider(ListeningActivity activity, String appId, String appSignature) {
        Chartboost.startWithAppId(activity, appId, appSignature);
        Chartboost.setDelegate(this);
        activity.addListener(this);
    }

    @Override
    public boolean canShow(Advertisement ad) {
        return Chartboost.hasInterstitial(ad.getName());
    }

    @Override
    public void showAd(Advertisement ad, AdResultListener listener) {
        // Any earlier show still waiting is ended as notAvailable before the new listener replaces
        // it.
        finish(AdResult.notAvailable);
        location = ad.getName();
        pending = listener;
        Chartboost.showInterstitial(location);
    }

    @Override
    public void recordShown(Advertisement ad) {
        // Asks the SDK to cache that location again when no interstitial is currently loaded for
        // it.
        if (!Chartboost.hasInterstitial(ad.getName())) Chartboost.cacheInterstitial(ad.getName());
    }

    private void finish(AdResult result) {
        AdResultListener listener = pending;
        pending = null;
        // pending is cleared before the call, so a listener that calls showAd from onResult does
        // not receive this result a second time.
        if (listener != null) listener.onResult(result);
    }

    @Override
    public void didCloseInterstitial(String where) {
        // Callbacks for other locations are ignored; location stays set after finish, so a later
        // event for it finds pending null and does nothing.
        if (where.equals(location)) finish(AdResult.canceled);
    }

    @Override
    public void didClickInterstitial(String where) {
        if (where.equals(location)) finish(AdResult.clicked);
    }

    @Override
    public void didFailToLoadInterstitial(String where, Chartboost.CBImpressionError error) {
        if (where.equals(location)) finish(AdResult.notAvailable);
    }

    @Override
    public boolean backPressed() {
        return Chartboost.onBackPressed();
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        finish(AdResult.canceled);
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
