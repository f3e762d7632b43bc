// Stand-in for Google Play services' obfuscated b$1, the listener that b.b creates for itself.
package com.google.android.gms.b;

final class b$1<T extends a> implements h<T> {
    final b<T> owner;

    b$1(b<T> owner) {
        this.owner = owner;
    }
}
