// Stand-in for libGDX's OrderedMap.
package com.badlogic.gdx.utils;

public class OrderedMap<K, V> extends ObjectMap<K, V> {
    /**
     * Returns a new copy on each call; libGDX returns its own live key array.
     */
    public Array<K> orderedKeys() {
        Array<K> keys = new Array<>();
        for (K key : map.keySet()) keys.add(key);
        return keys;
    }
}
