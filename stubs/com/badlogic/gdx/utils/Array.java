// Stand-in for libGDX's Array (real name; it also carries the obfuscated member names, and a_2 extends it).
package com.badlogic.gdx.utils;

import com.badlogic.gdx.math.MathUtils;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public class Array<T> implements Iterable<T> {
    Object[] items;
    /** The element count, under its real name (size) and its obfuscated one (b); both always agree. */
    public int size, b;

    public Array() {
        this(16);
    }

    public Array(int capacity) {
        items = new Object[capacity];
    }

    public Array(Array<? extends T> array) {
        this(array.size);
        System.arraycopy(array.items, 0, items, 0, array.size);
        setSize(array.size);
    }

    private void setSize(int n) {
        size = b = n;
    }

    private void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
    }

    public void add(T value) {
        if (size == items.length) items = Arrays.copyOf(items, Math.max(8, size * 7 / 4));
        items[size] = value;
        setSize(size + 1);
    }

    public void a(T value) {
        add(value);
    }

    public T get(int index) {
        checkIndex(index, size);
        return (T) items[index];
    }

    public T a(int index) {
        return get(index);
    }

    /** set */
    public void a(int index, T value) {
        checkIndex(index, size);
        items[index] = value;
    }

    /** insert */
    public void b(int index, T value) {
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
        setSize(size - 1);
        return value;
    }

    public T b(int index) {
        return removeIndex(index);
    }

    /** indexOf */
    public int b(T value, boolean identity) {
        for (int i = 0; i < size; i++)
            if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) return i;
        return -1;
    }

    /** contains */
    public boolean a(T value, boolean identity) {
        return b(value, identity) >= 0;
    }

    /** removeValue: true only when an element was removed. */
    public boolean c(T value, boolean identity) {
        int index = b(value, identity);
        if (index < 0) return false;
        removeIndex(index);
        return true;
    }

    /** pop */
    public T a() {
        T value = b();
        items[size - 1] = null;
        setSize(size - 1);
        return value;
    }

    /** peek */
    public T b() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return (T) items[size - 1];
    }

    /** first */
    public T c() {
        if (size == 0) throw new IllegalStateException("Array is empty.");
        return (T) items[0];
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        setSize(0);
    }

    public void d() {
        clear();
    }

    /** sort by natural order (stable) */
    public void e() {
        Arrays.sort(items, 0, size);
    }

    /** sort (stable) */
    public void sort(Comparator<? super T> comparator) {
        Arrays.sort((T[]) items, 0, size, comparator);
    }

    public void a(Comparator<? super T> comparator) {
        sort(comparator);
    }

    /** Reduces the size to at most newSize. */
    public void truncate(int newSize) {
        if (size <= newSize) return;
        Arrays.fill(items, newSize, size, null);
        setSize(newSize);
    }

    public void e(int newSize) {
        truncate(newSize);
    }

    /** shuffle */
    public void f() {
        for (int i = size - 1; i > 0; i--) {
            int j = MathUtils.random.nextInt(i + 1);
            Object t = items[i];
            items[i] = items[j];
            items[j] = t;
        }
    }

    /** toString(separator) */
    public String a(String separator) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < size; i++) s.append(i == 0 ? "" : separator).append(items[i]);
        return s.toString();
    }

    /** Index-based over the live size, so adding or removing while iterating does not throw. */
    public Iterator<T> iterator() {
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
