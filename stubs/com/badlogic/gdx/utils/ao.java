// Stand-in for libGDX's ObjectMap.Entry (obfuscated name ao).
package com.badlogic.gdx.utils;

public class ao<K, V> {
    /** key */
    public K a;
    /** value */
    public V b;

    ao(K key, V value) {
        a = key;
        b = value;
    }
}
