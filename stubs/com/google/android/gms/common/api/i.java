// Stand-in for Google Play services' Api.ClientKey (obfuscated name i).
package com.google.android.gms.common.api;

public final class i<C> {
}
