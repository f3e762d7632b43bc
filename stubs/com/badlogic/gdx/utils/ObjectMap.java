// Stand-in for libGDX's ObjectMap (OrderedMap and ArrayMap extend it). Keeps insertion order.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectMap<K, V> implements Iterable<ObjectMap.Entry<K, V>> {
    final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public int size;

    public V get(K key) {
        return map.get(key);
    }

    /**
     * A null key is stored here, while libGDX's ObjectMap throws IllegalArgumentException for it.
     */
    public V put(K key, V value) {
        V old = map.put(key, value);
        size = map.size();
        return old;
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /** A copy, so the map may change while it is iterated. */
    public Iterable<V> values() {
        return new ArrayList<>(map.values());
    }

    public Iterable<K> keys() {
        return new ArrayList<>(map.keySet());
    }

    public Iterable<Entry<K, V>> entries() {
        ArrayList<Entry<K, V>> list = new ArrayList<>();
        for (Map.Entry<K, V> e : map.entrySet()) list.add(new Entry<>(e.getKey(), e.getValue()));
        return list;
    }

    public Iterator<Entry<K, V>> iterator() {
        return entries().iterator();
    }

    public static class Entry<K, V> {
        public K key;
        public V value;

        Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
