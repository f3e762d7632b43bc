/*
 * Base of leaderboard entries: an int score, a self flag and a shared ascending comparator.
 */
package com.pelsatix.ttj.leaderboards;

abstract class Score {
    public static final ScoreComparator<Score> scoreOrder = new ScoreComparator();

    Score() {
    }

    public abstract int getScore();

    public abstract boolean isSelf();
}
