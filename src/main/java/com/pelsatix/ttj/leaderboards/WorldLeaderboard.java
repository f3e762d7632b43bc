/*
 * Holds the server's top lists per hardness in a Cache and merges the player's best local score
 * into them on read. update stores a reply's lists, limit and the current time, then normalize
 * shapes the cache to five hardness slots with lists no longer than limit. scoresFor drops the
 * cache once it is older than maxAgeDays and otherwise returns a list with the local best merged
 * in as the self entry.
 */
package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.core.MainGame;

import java.util.Arrays;

final class WorldLeaderboard extends ScoreList<WorldLeaderboard.Score> {
    /**
     * Age limit for the cache; 2 days is 172800 seconds in scoresFor.
     */
    public int maxAgeDays = 2;
    protected static final transient ScoreComparator<com.pelsatix.ttj.leaderboards.Score> scoreOrder = new ScoreComparator();
    protected final transient LocalLeaderboard localBoard;
    protected final transient Cache cache;

    public WorldLeaderboard(Cache cache, LocalLeaderboard localBoard) {
        this.cache = cache;
        this.localBoard = localBoard;
        // Normalizing here lets reads index hardness 0 to 4 without null checks, even on a fresh
        // or short cache.
        this.normalize();
    }

    public int getTimestamp() {
        return this.cache.timestamp;
    }

    public void update(int limitScores, PerHardness[] hardnesses) {
        this.cache.limit = limitScores;
        this.cache.hardnesses = hardnesses;
        // Restarts the age window checked in scoresFor.
        this.cache.timestamp = EngineUtils.currentTimeSeconds();
        this.normalize();
    }

    /**
     * Pads or cuts the array to five slots, gives null slots an empty list and truncates existing
     * lists to cache.limit.
     */
    protected void normalize() {
        if (this.cache.hardnesses == null) {
            this.cache.hardnesses = new PerHardness[5];
        } else if (this.cache.hardnesses.length != 5) {
            this.cache.hardnesses = Arrays.copyOf(this.cache.hardnesses, 5);
        }

        int hardness = 5;

        while(true) {
            while(hardness-- > 0) {
                PerHardness data = this.cache.hardnesses[hardness];
                if (data == null) {
                    data = new PerHardness();
                    this.cache.hardnesses[hardness] = data;
                }

                if (data.scores == null) {
                    data.scores = new Array();
                } else {
                    data.scores.truncate(this.cache.limit);
                }
            }

            return;
        }
    }

    /**
     * A null local best returns the cached list itself; otherwise a copy is edited. Walking
     * backwards, a self entry worse than the local best is removed, while an equal or better one
     * blocks insertion. Example with limit 10: [A 12000, self 15000] and local 13000 gives [A
     * 12000, self 13000]; local 16000 returns the copy unchanged.
     */
    protected Array<Score> insertScore(PerHardness perHardness, LocalLeaderboard.Score score) {
        if (score == null) {
            return perHardness.scores;
        } else {
            Array<Score> scores = new Array(perHardness.scores);
            boolean insert = true;

            for(int i = scores.size; i-- > 0; ) {
                Score s = scores.get(i);
                if (s.isSelf()) {
                    if (scoreOrder.compareScores(score, s) < 0) {
                        scores.removeIndex(i);
                    } else {
                        insert = false;
                    }
                }
            }

            if (insert) {
                scores.add(new Score(score));
                scores.sort(scoreOrder);
                scores.truncate(this.cache.limit);
            }

            return scores;
        }
    }

    @Override
    public Array<Score> scoresFor(int hardness) {
        // An expired cache is discarded: hardnesses stays null, so this and later calls return
        // null until update refills it.
        if (EngineUtils.currentTimeSeconds() - this.maxAgeDays * 86400 > this.cache.timestamp) {
            this.cache.hardnesses = null;
        }

        return this.cache.hardnesses != null ? this.insertScore(this.cache.hardnesses[hardness], this.localBoard.topScore(hardness)) : null;
    }

    /**
     * Stored in LeaderboardSettings; timestamp is in seconds from EngineUtils.currentTimeSeconds.
     */
    public static class Cache implements Jsonable {
        public int timestamp;
        public int limit;
        public PerHardness[] hardnesses;

        public Cache() {
        }
    }

    public static class PerHardness implements Jsonable {
        Array<Score> scores;

        public PerHardness() {
        }
    }

    /**
     * n holds the name from the server; an entry built from a local score has n null, which marks
     * it as the player's own.
     */
    public static class Score extends com.pelsatix.ttj.leaderboards.Score implements Jsonable {
        // Field names are the JSON keys received from the server
        private String n;
        private int s;

        public Score() {
        }

        public Score(LocalLeaderboard.Score localScore) {
            this.n = null;
            this.s = localScore.getScore();
        }

        @Override
        public int getScore() {
            return this.s;
        }

        /**
         * Self entries show the current player name, so a rename appears at once.
         */
        public String getName() {
            return this.n == null ? ((OurLeaderboards) MainGame.leaderboards).getPlayerName() : this.n;
        }

        @Override
        public boolean isSelf() {
            return this.n == null;
        }
    }
}
