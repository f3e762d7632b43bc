// Stand-in for libGDX's OrderedMap (obfuscated name au).
package com.badlogic.gdx.utils;

public class au<K, V> extends am<K, V> {
    /** orderedKeys */
    public a_2<K> f() {
        a_2<K> keys = new a_2<>();
        for (K key : map.keySet()) keys.add(key);
        return keys;
    }
}
