// Stand-in for Google Play services' AppState client (obfuscated name hb).
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class hb {
    final Context context;
    final String account;
    final String[] scopes;

    /**
     * Looper and both listeners are ignored here, unlike Play services, which registers them.
     */
    public hb(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failures, String account, String[] scopes) {
        this.context = context;
        this.account = account;
        this.scopes = scopes;
    }
}
