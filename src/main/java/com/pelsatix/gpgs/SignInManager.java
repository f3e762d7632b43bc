/*
 * Signs in to Play Games on demand and runs one deferred action once sign-in succeeds. It
 * registers itself with the activity, forwards every activity result to the GamesClientWrapper and
 * destroys the client on destroy. signInAndRun stores the action, running it at once when signed
 * in, or otherwise starting sign-in on the UI thread. Both sign-in callbacks are posted to the
 * libGDX thread, where success runs the action and failure drops it.
 */
package com.pelsatix.gpgs;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.pelsatix.gpgs.result.GamesClientWrapper;
import com.pelsatix.gpgs.result.SignInCallback;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.host.ActivityListener;
import com.pelsatix.core.host.ListeningActivity;

public final class SignInManager implements SignInCallback, ActivityListener {

    public final ListeningActivity activity;
    GamesClientWrapper gamesClient;
    /**
     * Holds at most one action; a second signInAndRun before sign-in finishes replaces the first,
     * so only the latest request runs.
     */
    Runnable pendingAction;

    public SignInManager(ListeningActivity activity, boolean showConnectingPopup) {
        this.activity = activity;
        activity.addListener(this);

        gamesClient = new GamesClientWrapper(activity, 1);

        gamesClient.setShowConnectingPopup(showConnectingPopup);

        gamesClient.enableDebugLog(MainGame.debug);

        gamesClient.setListener(this);
        gamesClient.attachActivity(activity);
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        gamesClient.destroy();
    }

    @Override
    public boolean backPressed() {
        return false;
    }

    @Override
    public boolean handleResult(int requestCode, int responseCode, Intent data) {
        gamesClient.onActivityResult(requestCode, responseCode, data);
        return false;
    }

    public GoogleApiClient getGamesClient() {
        return gamesClient.getApiClient();
    }

    public void signInAndRun(Runnable action) {
        log("assureSignedInAndDoOnSuccess: " + (action == null ? "" : action.toString()));

        this.pendingAction = action;

        if (isSignedIn()) {
            // Already signed in: the action runs right away on the caller's thread.
            runPendingAction();
        } else {
            // Sign-in starts on the Android UI thread; the action waits in pendingAction until one
            // of the callbacks below.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gamesClient.signIn();
                }
            });
        }
    }

    @Override
    public void onSignInSucceeded() {
        // Posted to the libGDX thread, so the pending action is read and run there rather than on
        // the thread that reports sign-in.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                log("onSignInSucceeded");
                // Set before runPendingAction so the view is in place when the action runs.
                Games.setViewForPopups(gamesClient.getApiClient(), activity.getWindow().getDecorView().getRootView());
                runPendingAction();
            }
        });
    }

    @Override
    public void onSignInFailed() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                log("onSignInFailed");
                // Dropped here, so a later successful sign-in will not run an action whose sign-in
                // failed.
                pendingAction = null;
            }
        });
    }

    // Runs the pending action once, and only while signed in.
    final void runPendingAction() {
        // Cleared before running, so the same action cannot run twice, and an action that calls
        // signInAndRun again keeps the new pending action.
        Runnable action = pendingAction;
        pendingAction = null;
        if (isSignedIn() && action != null) {
            action.run();
        }
    }

    public boolean isSignedIn() {
        return gamesClient.isSignedIn();
    }

    private void log(String message) {
        MainGame.logger.log("GPGS", message);
    }
}
