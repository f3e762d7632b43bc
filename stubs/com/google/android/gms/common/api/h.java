// Stand-in for Google Play services' Api.ClientBuilder (obfuscated name h).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.gy;

public interface h<C, O> {
    int a();

    C a(Context context, Looper looper, gy settings, O options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failures);
}
