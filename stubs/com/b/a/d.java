// Stand-in for the crash reporter SDK's entry class (obfuscated name com.b.a.d): logs what it is given.
package com.b.a;

import android.content.Context;
import android.util.Log;

public final class d {
    private static final String TAG = "CrashReporter";
    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public void a(boolean debug) {
        Log.i(TAG, "debug " + debug);
    }

    public static void a(Context context) {
        Log.i(TAG, "started for " + context.getPackageName());
    }

    public static void a(Throwable t) {
        Log.e(TAG, "non-fatal", t);
    }
}
