// Stand-in for libGDX's ObjectSet.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class ObjectSet<T> implements Iterable<T> {
    final LinkedHashSet<T> set = new LinkedHashSet<>();

    /**
     * A null value is added here, while libGDX's ObjectSet throws IllegalArgumentException for it;
     * iteration also keeps insertion order here, which libGDX does not promise.
     */
    public boolean add(T value) {
        return set.add(value);
    }

    public boolean remove(T value) {
        return set.remove(value);
    }

    public boolean contains(T value) {
        return set.contains(value);
    }

    public void clear() {
        set.clear();
    }

    /** Iterates a copy, so removing from the set meanwhile does not throw. */
    public ObjectSetIterator<T> iterator() {
        return new ObjectSetIterator<>(new ArrayList<>(set));
    }

    /** Stand-in for libGDX's ObjectSet iterator. */
    public static class ObjectSetIterator<T> implements Iterator<T> {
        final ArrayList<T> items;
        int index;

        ObjectSetIterator(ArrayList<T> items) {
            this.items = items;
        }

        public boolean hasNext() {
            return index < items.size();
        }

        public T next() {
            return items.get(index++);
        }

        public Array<T> toArray() {
            Array<T> array = new Array<>();
            for (T item : items) array.add(item);
            return array;
        }
    }
}
