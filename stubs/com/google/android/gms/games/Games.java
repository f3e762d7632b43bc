// Stand-in for Google Play Games' Games: achievements and leaderboards kept in memory for the stand-in player.
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static View popupView;

    public static void setViewForPopups(GoogleApiClient client, View view) {
        check(client);
        popupView = view;
    }

    static void check(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    static Intent games(String action) {
        return new Intent("com.google.android.gms.games." + action).setPackage("com.google.android.gms");
    }

    public static final class AchievementsApi {
        public static final Set<String> unlocked = new HashSet<String>();
        public static final Map<String, Integer> steps = new HashMap<String, Integer>();

        // setSteps: the count only grows
        public void setSteps(GoogleApiClient client, String id, int count) {
            check(client);
            Integer old = steps.get(id);
            steps.put(id, old == null ? count : Math.max(old, count));
        }

        public void unlock(GoogleApiClient client, String id) {
            check(client);
            unlocked.add(id);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            check(client);
            return games("VIEW_ACHIEVEMENTS");
        }
    }

    public static final class LeaderboardsApi {
        public static final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

        /**
         * Every score is appended to the list for its id, with no comparison, while the service
         * keeps only a player's best score for each leaderboard.
         */
        public void submitScore(GoogleApiClient client, String id, long score) {
            check(client);
            List<Long> list = scores.get(id);
            if (list == null) scores.put(id, list = new ArrayList<Long>());
            list.add(score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            check(client);
            return games("VIEW_LEADERBOARDS");
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
            check(client);
            return games("VIEW_LEADERBOARD_SCORES").putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
        }
    }
}
