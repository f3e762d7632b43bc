// Stand-in for Google Play services' obfuscated listener interface b.h.
package com.google.android.gms.b;

public interface h<T extends a> {
}
