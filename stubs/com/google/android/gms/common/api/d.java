// Stand-in for Google Play services' Api.ApiOptions (obfuscated name d).
package com.google.android.gms.common.api;

public interface d {
}
