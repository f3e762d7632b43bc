/*
 * Builds the public Api descriptor for the app state service from three parts: a client key, an
 * anonymous h that constructs hb instances, and the service's OAuth Scope. All four fields are
 * assigned once in the static block and never change afterwards. The builder passes the connection
 * callbacks through and hands hb the settings' a() value and its c() collection converted to a
 * String array.
 */
package com.google.android.gms.appstate;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.internal.gy;
import com.google.android.gms.internal.hb;

public final class AppStateManager {
    public static final Api<d> API;
    static final i<hb> CLIENT_KEY;
    public static final Scope SCOPE_APP_STATE;
    /**
     * Private, so outside code reaches the builder only through API.
     */
    private static final h<hb, d> CLIENT_BUILDER;

    static {
        // Static fields are set in textual order, so CLIENT_KEY and CLIENT_BUILDER must exist
        // before API is built from them.
        CLIENT_KEY = new i<>();
        CLIENT_BUILDER = new h<hb, d>() {

            @Override
            public int a() {
                return Integer.MAX_VALUE;
            }

            @Override
            public hb a(Context c, Looper looper, gy clientSettings, d options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failures) {
                // toArray with an empty array returns a new String array sized to the collection from
                // clientSettings.c().
                return new hb(c, looper, callbacks, failures, clientSettings.a(), clientSettings.c().toArray(new String[0]));
            }
        };
        // OAuth scope string for the app state API.
        SCOPE_APP_STATE = new Scope("https://www.googleapis.com/auth/appstate");
        API = new Api<>(CLIENT_BUILDER, CLIENT_KEY, SCOPE_APP_STATE);
    }
}
