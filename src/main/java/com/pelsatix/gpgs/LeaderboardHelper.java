/*
 * Submits scores and opens leaderboard screens through a shared SignInManager. Score submission is
 * dropped when signed out, while showing a leaderboard signs in first and launches the screen from
 * the queued action.
 */
package com.pelsatix.gpgs;

import com.google.android.gms.games.Games;

public final class LeaderboardHelper {
    final SignInManager manager;

    public LeaderboardHelper(SignInManager manager) {
        this.manager = manager;
    }

    public void signInAndRun(Runnable runnable) {
        manager.signInAndRun(runnable);
    }

    public void submitScore(String id, int score) {
        if (manager.isSignedIn()) {
            // No sign-in is attempted here, so a score given while signed out is neither queued
            // nor retried.
            Games.Leaderboards.submitScore(manager.getGamesClient(), id, score);
        }
    }

    // A null or empty id shows all leaderboards.
    public void showLeaderboard(final String leaderboardId) {
        this.signInAndRun(new Runnable() {
            @Override
            public void run() {
                if (leaderboardId == null || leaderboardId.equals("")) {
                    manager.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(manager.getGamesClient()), 100);
                }
                else {
                    manager.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(manager.getGamesClient(), leaderboardId), 100);
                }
            }
        });
    }
}
