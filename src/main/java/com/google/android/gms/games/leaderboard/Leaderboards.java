/*
 * Declares the leaderboard calls made through a GoogleApiClient: two that return Intents, one for
 * all leaderboards and one for a board by id, and one that submits a score to a board by id.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Leaderboards {
    public abstract Intent getAllLeaderboardsIntent(GoogleApiClient apiClient);

    public abstract Intent getLeaderboardIntent(GoogleApiClient apiClient, String id);

    /**
     * The score is a long, so int values passed in are widened.
     */
    public abstract void submitScore(GoogleApiClient apiClient, String lbid, long score);
}
