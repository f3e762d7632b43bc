// Stand-in for Google Play services' obfuscated type b.a (the type parameter of b.b).
package com.google.android.gms.b;

public interface a {
}
