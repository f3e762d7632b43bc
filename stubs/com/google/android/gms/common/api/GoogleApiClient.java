// Stand-in for Google Play services' GoogleApiClient: connecting signs in a stand-in player at once.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    public final Context context;
    private boolean connected;

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    /**
     * Connects at once and calls no connection callbacks, while the library connects
     * asynchronously and reports the result through callbacks.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
