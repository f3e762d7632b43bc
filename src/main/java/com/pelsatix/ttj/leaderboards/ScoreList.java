/*
 * Shared queries over the per-hardness list that scoresFor supplies, treating index 0 as the top
 * entry.
 */
package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

abstract class ScoreList<T extends Score> {
    /**
     * A null or empty list gives null.
     */
    public T topScore(int hardness) {
        Array<T> scores = this.scoresFor(hardness);
        return scores != null && scores.size >= 1 ? scores.get(0) : null;
    }

    public boolean isTopSelf(int hardness) {
        T score = topScore(hardness);
        return score != null && score.isSelf();
    }

    /**
     * Scans until an entry reports isSelf true; a null list or no such entry gives false.
     */
    public boolean hasSelfScore(int hardness) {
        Array<T> scores = this.scoresFor(hardness);
        if (scores != null) {
            Iterator<T> iterator = scores.iterator();

            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!iterator.next().isSelf());

            return true;
        } else {
            return false;
        }
    }

    /**
     * May return null, which each query here handles.
     */
    public abstract Array<T> scoresFor(int hardness);
}
