/*
 * Orders scores ascending by getScore, putting null entries after all others.
 */
package com.pelsatix.ttj.leaderboards;

import java.util.Comparator;

public class ScoreComparator<T extends Score> implements Comparator {
    public ScoreComparator() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        return this.compareScores((T)o1, (T)o2);
    }

    /**
     * Example: 12000 against 15000 gives -1, so lower scores come first and index 0 of a sorted
     * list holds the lowest; two nulls tie.
     */
    public int compareScores(T lhs, T rhs) {
        if (lhs == null && rhs == null) {
            return 0;
        } else if (rhs == null) {
            return -1;
        } else if (lhs == null) {
            return 1;
        } else {
            int left = lhs.getScore();
            int right = rhs.getScore();
            return left < right ? -1 : (left == right ? 0 : 1);
        }
    }
}
