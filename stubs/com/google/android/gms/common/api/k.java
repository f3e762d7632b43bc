// Stand-in for Google Play services' GoogleApiClient interface (obfuscated name k).
package com.google.android.gms.common.api;

public interface k {
}
