// Stand-in for Google Play services' GoogleApiClient.ConnectionCallbacks (obfuscated name m).
package com.google.android.gms.common.api;

public interface m {
}
