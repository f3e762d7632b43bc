// Stand-in for Google Play services' Api (obfuscated name a): a client builder, its key and scopes.
package com.google.android.gms.common.api;

public final class a<O> {
    final h<?, O> builder;
    final i<?> key;
    final t[] scopes;

    public <C> a(h<C, O> builder, i<C> key, t... scopes) {
        this.builder = builder;
        this.key = key;
        this.scopes = scopes;
    }
}
