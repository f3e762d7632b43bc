// Stand-in for libGDX's Array.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.MathUtils;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class Array<T> implements Iterable<T> {
    Object[] items;
    public int size;

    public Array() {
        this(16);
    }

    public Array(int capacity) {
        items = new Object[capacity];
    }

    public Array(T[] array) {
        this(array.length);
        for (T value : array) add(value);
    }

    public Array(Array<? extends T> array) {
        this(array.size);
        System.arraycopy(array.items, 0, items, 0, array.size);
        size = array.size;
    }

    private void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
    }

    public void add(T value) {
        if (size == items.length) items = Arrays.copyOf(items, Math.max(8, size * 7 / 4));
        items[size] = value;
        size++;
    }

    public T get(int index) {
        checkIndex(index, size);
        return (T) items[index];
    }

    public void set(int index, T value) {
        checkIndex(index, size);
        items[index] = value;
    }

    public void insert(int index, T value) {
        checkIndex(index, size + 1);
        add(null);
        System.arraycopy(items, index, items, index + 1, size - 1 - index);
        items[index] = value;
    }

    public T removeIndex(int index) {
        checkIndex(index, size);
        T value = (T) items[index];
        System.arraycopy(items, index + 1, items, index, size - 1 - index);
        items[size - 1] = null;
        size--;
        return value;
    }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < size; i++)
            if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) return i;
        return -1;
    }

    public boolean contains(T value, boolean identity) {
        return indexOf(value, identity) >= 0;
    }

    /** True only when an element was removed. */
    public boolean removeValue(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) return false;
        removeIndex(index);
        return true;
    }

    public T pop() {
        T value = peek();
        items[size - 1] = null;
        size--;
        return value;
    }

    public T peek() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return (T) items[size - 1];
    }

    public T first() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return (T) items[0];
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** sort by natural order (stable) */
    public void sort() {
        Arrays.sort(items, 0, size);
    }

    /** sort (stable) */
    public void sort(Comparator<? super T> comparator) {
        Arrays.sort((T[]) items, 0, size, comparator);
    }

    /** Reduces the size to at most newSize. */
    public void truncate(int newSize) {
        if (size <= newSize) return;
        Arrays.fill(items, newSize, size, null);
        size = newSize;
    }

    public void shuffle() {
        for (int i = size - 1; i > 0; i--) {
            int j = MathUtils.random.nextInt(i + 1);
            Object t = items[i];
            items[i] = items[j];
            items[j] = t;
        }
    }

    /** toString(separator) */
    public String toString(String separator) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < size; i++) s.append(i == 0 ? "" : separator).append(items[i]);
        return s.toString();
    }

    /** Index-based over the live size, so adding or removing while iterating does not throw. */
    public Iterator<T> iterator() {
        // A new iterator on each call, so nested loops work; libGDX reuses its iterators and by
        // default throws when one is nested.
        return new Iterator<T>() {
            int index;

            public boolean hasNext() {
                return index < size;
            }

            public T next() {
                if (index >= size) throw new NoSuchElementException();
                return (T) items[index++];
            }

            public void remove() {
                removeIndex(--index);
            }
        };
    }
}
