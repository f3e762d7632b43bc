// Stand-in for libGDX's ObjectMap (obfuscated name am; ObjectMap and au extend it). Keeps insertion order.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class am<K, V> implements Iterable<ao<K, V>> {
    final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    /** size */
    public int a;

    public V get(K key) {
        return map.get(key);
    }

    public V a(K key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        V old = map.put(key, value);
        a = map.size();
        return old;
    }

    public V a(K key, V value) {
        return put(key, value);
    }

    /** containsKey */
    public boolean d(K key) {
        return map.containsKey(key);
    }

    /** values (a copy, so the map may change while it is iterated) */
    public Iterable<V> d() {
        return new ArrayList<>(map.values());
    }

    /** keys */
    public Iterable<K> e() {
        return new ArrayList<>(map.keySet());
    }

    /** entries */
    public Iterator<ao<K, V>> iterator() {
        ArrayList<ao<K, V>> list = new ArrayList<>();
        for (Map.Entry<K, V> e : map.entrySet()) list.add(new ao<>(e.getKey(), e.getValue()));
        return list.iterator();
    }
}
