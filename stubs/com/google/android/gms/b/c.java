// Stand-in for Google Play services' obfuscated type b.c (held in b.b's list).
package com.google.android.gms.b;

public interface c {
}
