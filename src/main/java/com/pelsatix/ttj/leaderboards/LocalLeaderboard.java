package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.EngineUtils;
import com.pelsatix.engine.Jsonable;

import java.util.Arrays;

/**
 * The local leaderboard implementation.
 * 
 */
final class LocalLeaderboard extends ScoreList<LocalLeaderboard.Score> {
    /** The storage instance. */
    protected final transient Storage storage;
    /** The number of top scores to keep in the table. */
    protected final transient int capacity;
    /** The maximum age of a score, any score older than this threshold will be deleted. */
    protected final transient int maxAgeDays;
    /**
     * The local leaderboard storage implementation.
     * @param storage the storage
     * @param capacity the capacity
     * @param maxAgeDays the max age in days
     */
    public LocalLeaderboard(Storage storage, int capacity, int maxAgeDays) {
        this.storage = storage;
        this.capacity = capacity;
        this.maxAgeDays = maxAgeDays;
        
        // Storage always ends up with exactly 5 slots. A missing array is created, and any other
        // length is copied to 5, cut short or padded with nulls. Every null slot and null list is
        // then filled in, so indexing by hardness 0..4 never meets null.
        if (storage.hardnesses == null) {
            storage.hardnesses = new PerHardness[5];
        } else
        if (storage.hardnesses.length != 5) {
            storage.hardnesses = Arrays.copyOf(storage.hardnesses, 5);
        }
        
        for (int i = 5; i-- > 0;) {
            PerHardness ph = storage.hardnesses[i];
            if (ph == null) {
                ph = storage.hardnesses[i] = new PerHardness();
            }
            if (ph.scores == null) {
                ph.scores = new Array<Score>();
            }
        }
    }
    /**
     * hardness must be in 0..4. The list is sorted and pruned after every add.
     */
    protected void addScore(int hardness, Score score) {
        Array<Score> sc = storage.hardnesses[hardness].scores;
        sc.add(score);
        prune(sc);
    }

    @Override
    public Array<Score> scoresFor(int hardness) {
        // Reads also prune, so old scores drop out even when nothing new is added. The stored list
        // itself is returned, not a copy.
        Array<Score> sc = storage.hardnesses[hardness].scores;
        prune(sc);
        return sc;
    }
    /**
     * Prune the score table for a particular hardness.
     * @param scores the score lists
     */
    protected void prune(Array<Score> scores) {
        scores.sort(Score.scoreOrder);
        // A maxAgeDays of zero or less turns off the age limit, and only capacity is passed on.
        if (maxAgeDays > 0) {
            // For example, maxAgeDays 7 gives a cutoff 604800 seconds before now.
            long minTimestamp = EngineUtils.currentTimeSeconds() - maxAgeDays * 86400;
            int i = scores.size;
            while (i-- > 0) {
                long ts = scores.get(i).getTimestamp();
                // Entries older than the cutoff are dropped, as the maxAgeDays field describes.
                if (ts < minTimestamp) {
                    scores.removeIndex(i);
                    continue;
                }
                // Count the better entries at least as new as this one. Once capacity of them are
                // found, this entry can never reach the table again before it expires, so it is
                // dropped.
                int j = capacity;
                int k = i;
                while (k-- > 0) {
                    if (scores.get(k).getTimestamp() >= ts) {
                        --j;
                        if (j <= 0) {
                            scores.removeIndex(i);
                            break;
                        }
                    }
                }
            }
        } else {
            scores.truncate(capacity);
        }
    }
    /** The score instance. */
    public static class Score extends com.pelsatix.ttj.leaderboards.Score implements Jsonable {
        /** The score points value. */
        private int s;
        /** The timestamp in seconds since epoch. */
        private int t;
        /** 0 if not uploaded */
        private byte f;
        /** Create a new score. */
        public Score() {
            
        }
        /**
         * Create a new score.
         * @param points the points
         */
        public Score(int points) { 
            this.s = points;
            // A new score is stamped with the current time in seconds and starts out not uploaded.
            t = EngineUtils.currentTimeSeconds();
            f = 0;
        }
        @Override
        public int getScore() {
            return s;
        }
        /**
         * Returns the timestamp in seconds since epoch.
         * @return the timestamp
         */
        public int getTimestamp() {
            return t;
        }
        @Override
        public boolean isSelf() {
            return true;
        }
        /**
         * Check if marked as uploaded.
         * @return the uploaded flag
         */
        public boolean isUploaded() {
            // Any nonzero flag counts as uploaded.
            return f != 0;
        }
        /**
         * Mark the object as uploaded.
         */
        public void markUploaded() {
            f = 1;
        }
        /**
         * Check if the scores are the same.
         * @param score the score to check against
         * @return true if the scores are the same
         */
        public boolean sameAs(Score score) {
            // The upload flag is not compared, so an uploaded copy still matches the same score
            // and timestamp.
            return this == score ||
                    (score != null &&
                    this.isSelf() && score.isSelf() &&
                    this.getScore() == score.getScore() &&
                    this.getTimestamp() == score.getTimestamp());
        }
        
    }
    /** The storage per hardness. */
    public static class PerHardness implements Jsonable {
        /** The score list. */
        Array<Score> scores;
    }
    /** The storage object. */
    public static class Storage implements Jsonable {
        /** The per difficulty storage */
        public PerHardness[] hardnesses;
    }
}
