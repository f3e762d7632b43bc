// Stand-in for libGDX's Pool.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
    private final Array<T> free = new Array<>();

    protected abstract T newObject();

    public T obtain() {
        return free.size == 0 ? newObject() : free.pop();
    }

    /**
     * Objects are kept without any reset, and there is no limit; libGDX resets Poolable objects
     * and drops any beyond the pool's max.
     */
    public void free(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        free.add(object);
    }
}
