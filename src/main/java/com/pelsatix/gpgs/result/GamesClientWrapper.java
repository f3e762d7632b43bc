/*
 * Holds one GoogleApiClient, created by attachActivity, and runs sign-in through it. signIn
 * connects and then tells the listener whether the client reports itself connected;
 * onActivityResult disconnects when a games screen returns the reconnect code. attachActivity and
 * setListener must both be called before signIn, which uses client and listener without null
 * checks. Messages go through log and are written only while debug logging is enabled.
 */
package com.pelsatix.gpgs.result;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Owns the Play Games client and reports the outcome of each sign-in to its listener.
 */
public final class GamesClientWrapper {
    // The Play Games screens return this when the player signed out there.
    static final int RESULT_RECONNECT_REQUIRED = 10001;

    GoogleApiClient client;
    SignInCallback listener;
    boolean debugLog;

    public GamesClientWrapper(Activity activity, int clients) {
        // The client is made for the activity given to attachActivity; only the games client exists.
    }

    public void setShowConnectingPopup(boolean show) {
        // Connecting is immediate, so there is no popup to show.
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setListener(SignInCallback listener) {
        this.listener = listener;
    }

    public void attachActivity(Activity activity) {
        // The client is built from the application context; calling this again replaces client
        // without disconnecting the previous one.
        client = new GoogleApiClient(activity.getApplicationContext());
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client != null && client.isConnected();
    }

    public void signIn() {
        client.connect();
        // The outcome is read right after connect returns, and exactly one listener method is
        // called.
        if (client.isConnected()) {
            log("signed in");
            listener.onSignInSucceeded();
        } else {
            // SIGN_IN_REQUIRED
            log("sign-in failed: " + new SignInFailureReason(4));
            listener.onSignInFailed();
        }
    }

    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Acts only while connected, so a reconnect result after sign-out does nothing.
        if (responseCode == RESULT_RECONNECT_REQUIRED && isSignedIn()) {
            log("signed out in the games screen");
            client.disconnect();
        }
    }

    public void destroy() {
        // The null check lets destroy run even when attachActivity was never called.
        if (client != null) client.disconnect();
    }

    private void log(String message) {
        if (debugLog) Log.d("GamesClientWrapper", message);
    }
}
