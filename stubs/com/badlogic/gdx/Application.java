// Stand-in for libGDX's Application (also reached as Gdx.a and g.a).
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType { Android, Desktop }

    ApplicationType getType();

    void postRunnable(Runnable runnable);

    Preferences getPreferences(String name);

    void exit();

    default ApplicationType c() {
        return getType();
    }

    default void a(Runnable runnable) {
        postRunnable(runnable);
    }

    default Preferences a(String name) {
        return getPreferences(name);
    }

    default void f() {
        exit();
    }

    /** setLogLevel: 0 none, 1 errors, 2 info, 3 debug. */
    default void a(int level) {
        Log.level = level;
    }

    /** log (info level). */
    default void a(String tag, String message, Throwable e) {
        Log.print(2, tag, message, e);
    }

    /** error. */
    default void b(String tag, String message, Throwable e) {
        Log.print(1, tag, message, e);
    }

    /** debug. */
    default void c(String tag, String message) {
        Log.print(3, tag, message, null);
    }

    /** getJavaHeap. */
    default long d() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    /** getNativeHeap. */
    default long e() {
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
