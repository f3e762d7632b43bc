// Stand-in for libGDX's Application (also reached as Gdx.a and g.a).
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType { Android, Desktop }

    ApplicationType getType();

    void postRunnable(Runnable runnable);

    Preferences getPreferences(String name);

    void exit();

    /** 0 none, 1 errors, 2 info, 3 debug. */
    default void setLogLevel(int level) {
        Log.level = level;
    }

    /** log (info level). */
    default void log(String tag, String message, Throwable e) {
        Log.print(2, tag, message, e);
    }

    default void error(String tag, String message, Throwable e) {
        Log.print(1, tag, message, e);
    }

    default void debug(String tag, String message) {
        Log.print(3, tag, message, null);
    }

    default long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    default long getNativeHeap() {
        // Always 0 here; libGDX's Android backend reports the native heap's allocated size.
        return 0;
    }

    final class Log {
        static int level = 2;

        static void print(int at, String tag, String message, Throwable e) {
            if (level < at) return;
            System.err.println(tag + ": " + message);
            if (e != null) e.printStackTrace();
        }
    }
}
