// Stand-in for Google Play services' Api: a client builder, its key and scopes.
package com.google.android.gms.common.api;

public final class Api<O> {
    final h<?, O> builder;
    final i<?> key;
    final Scope[] scopes;

    public <C> Api(h<C, O> builder, i<C> key, Scope... scopes) {
        this.builder = builder;
        this.key = key;
        this.scopes = scopes;
    }
}
