/*
 * Sends analytics to Flurry: as an activity listener it opens a session on resume and closes it on
 * pause. Each track overload becomes a named event with key/value parameters, and handle reports
 * throwables as non-fatal errors. The other lifecycle and result callbacks do nothing and claim
 * nothing.
 */
package com.pelsatix.android.integrations.flurry;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.engine.analytics.EventTracker;
import com.pelsatix.engine.errors.ErrorHandler;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.host.ActivityListener;
import com.pelsatix.core.host.ListeningActivity;

import java.util.HashMap;
import java.util.Map;

public class FlurryAnalytics implements EventTracker, ErrorHandler, ActivityListener {
    private final Context context;
    private final String apiKey;

    public FlurryAnalytics(ListeningActivity activity, String apiKey, boolean handleExceptions) {
        this.apiKey = apiKey;
        context = activity.getApplicationContext();
        activity.addListener(this);
        // SDK logging follows MainGame.debug at verbose level, and capture of uncaught exceptions
        // follows handleExceptions.
        FlurryAgent.setLogEnabled(MainGame.debug);
        FlurryAgent.setLogLevel(Log.VERBOSE);
        FlurryAgent.setCaptureUncaughtExceptions(handleExceptions);
    }

    /**
     * Pairs arguments as key, value, key, value; with an odd count the last key is dropped, so
     * three params give one entry built from the first two.
     */
    private Map<String, String> buildParams(String... params) {
        Map<String, String> m = new HashMap<String, String>();
        final int n = params.length;
        for (int i = 0; i < n - 1; ) {
            String key = params[i++];
            String value = params[i++];
            m.put(key, value);
        }
        return m;
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
        FlurryAgent.onStartSession(context, apiKey);
    }

    @Override
    public void pause() {
        FlurryAgent.onEndSession(context);
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean backPressed() {
        return false;
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void handle(Throwable t) {
        FlurryAgent.onError("NonFatal", "Exception", t);
    }

    @Override
    public void track(String clazz) {
        // Scene views are logged as event "Scene", with the class name under key "Class".
        sendEvent("Scene", "Class", clazz);
    }

    @Override
    public void track(String eventName, String action) {
        sendEvent(eventName, "Action", action);
    }

    @Override
    public void track(String eventName, String action, String label) {
        sendEvent(eventName, "Action", action, "Label", label);
    }

    private void sendEvent(String eventName, String... params) {
        // The joined parameters go only to the game logger under tag "Flurry"; the event itself
        // carries the map from buildParams.
        logDebug("Flurry send: " + eventName + ", params: " + EngineUtils.join(" - ", params));
        FlurryAgent.logEvent(eventName, buildParams(params));
    }

    private void logDebug(String message) {
        MainGame.logger.log("Flurry", message);
    }
}
