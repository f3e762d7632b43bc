// Stand-in for libGDX's GdxRuntimeException (obfuscated name l).
package com.badlogic.gdx.utils;

public class l extends RuntimeException {
    public l(String message) {
        super(message);
    }

    public l(String message, Throwable cause) {
        super(message, cause);
    }
}
