// Stand-in for Google Play services' toString helper (obfuscated name iz): "Name{key=value, ...}".
package com.google.android.gms.internal;

public final class iz {
    private final StringBuilder text;
    private boolean first = true;

    private iz(Object o) {
        text = new StringBuilder(o.getClass().getSimpleName()).append('{');
    }

    public static iz a(Object o) {
        return new iz(o);
    }

    public iz a(String key, Object value) {
        text.append(first ? "" : ", ").append(key).append('=').append(value);
        first = false;
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
