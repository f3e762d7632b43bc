// Stand-in for libGDX's ObjectMap (real name; extends the obfuscated am).
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Map;

public class ObjectMap<K, V> extends am<K, V> {
    public Iterable<V> values() {
        return d();
    }

    public Iterable<Entry<K, V>> entries() {
        ArrayList<Entry<K, V>> list = new ArrayList<>();
        for (Map.Entry<K, V> e : map.entrySet()) list.add(new Entry<>(e.getKey(), e.getValue()));
        return list;
    }

    public static class Entry<K, V> extends ao<K, V> {
        public K key;
        public V value;

        Entry(K key, V value) {
            super(key, value);
            this.key = key;
            this.value = value;
        }
    }
}
