// Stand-in for Google Play services' Scope (obfuscated name t).
package com.google.android.gms.common.api;

public final class t {
    public final String uri;

    public t(String uri) {
        this.uri = uri;
    }
}
