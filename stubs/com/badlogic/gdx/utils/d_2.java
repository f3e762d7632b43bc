// Stand-in for libGDX's ArrayMap (obfuscated name d_2).
package com.badlogic.gdx.utils;

public class d_2<K, V> extends am<K, V> {
}
