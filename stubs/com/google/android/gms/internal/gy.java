// Stand-in for Google Play services' ClientSettings (obfuscated name gy): account name and scopes.
package com.google.android.gms.internal;

import java.util.Collection;

public class gy {
    private final String account;
    private final Collection<String> scopes;

    public gy(String account, Collection<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    public String a() {
        return account;
    }

    public Collection<String> c() {
        return scopes;
    }
}
