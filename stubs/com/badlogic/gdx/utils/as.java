// Stand-in for libGDX's ObjectSet (obfuscated name as).
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class as<T> implements Iterable<T> {
    final LinkedHashSet<T> set = new LinkedHashSet<>();

    /** add */
    public boolean a(T value) {
        return set.add(value);
    }

    /** remove */
    public boolean b(T value) {
        return set.remove(value);
    }

    /** contains */
    public boolean d(T value) {
        return set.contains(value);
    }

    /** clear */
    public void a() {
        set.clear();
    }

    /** iterator */
    public Values<T> c() {
        return new Values<>(new ArrayList<>(set));
    }

    /** Iterates a copy, so removing from the set meanwhile does not throw. */
    public Iterator<T> iterator() {
        return c();
    }

    /** Stand-in for libGDX's ObjectSet iterator. */
    public static class Values<T> implements Iterator<T> {
        final ArrayList<T> items;
        int index;

        Values(ArrayList<T> items) {
            this.items = items;
        }

        public boolean hasNext() {
            return index < items.size();
        }

        public T next() {
            return items.get(index++);
        }

        /** toArray */
        public a_2<T> d() {
            a_2<T> array = new a_2<>();
            for (T item : items) array.add(item);
            return array;
        }
    }
}
