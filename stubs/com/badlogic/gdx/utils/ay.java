// Stand-in for libGDX's Pool (obfuscated name ay).
package com.badlogic.gdx.utils;

public abstract class ay<T> {
    private final Array<T> free = new Array<>();

    /** newObject */
    protected abstract T b();

    /** obtain */
    public T c() {
        return free.size == 0 ? b() : free.a();
    }

    /** free */
    public void a(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        free.add(object);
    }
}
