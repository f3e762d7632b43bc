// Stand-in for Flurry's FlurryAgent: logs what it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "log enabled " + enabled);
    }

    public static void setLogLevel(int level) {
        Log.i(TAG, "log level " + level);
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
        Log.i(TAG, "capture uncaught exceptions " + capture);
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end");
    }

    public static void onError(String errorId, String message, Throwable t) {
        Log.e(TAG, errorId + ": " + message, t);
    }

    /**
     * This stub only logs. The Flurry SDK records the event and its parameters and sends them to
     * its analytics service.
     */
    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }
}
