// Stand-in for libGDX's GdxRuntimeException (real name; extends the obfuscated l).
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends l {
    public GdxRuntimeException(String message) {
        super(message);
    }

    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
