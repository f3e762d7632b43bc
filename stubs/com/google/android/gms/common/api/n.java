// Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener (obfuscated name n).
package com.google.android.gms.common.api;

public interface n {
}
