/*
 * Immutable holder for one score result: the raw value, its formatted text, a score tag and
 * whether it is a new best. toString pairs each field with a label in the chain started by
 * iz.a(this).
 */
package com.google.android.gms.games.b;

import com.google.android.gms.internal.iz;

public final class d {
    public final String formattedScore;
    public final boolean newBest;
    public final long rawScore;
    public final String scoreTag;

    /**
     * Every field is final and set only here, so an instance never changes after it is built.
     */
    public d(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
        super();
        this.rawScore = rawScore;
        this.formattedScore = formattedScore;
        this.scoreTag = scoreTag;
        this.newBest = newBest;
    }

    @Override
    public String toString() {
        return iz.a(this)
                .a("RawScore", Long.valueOf(this.rawScore))
                .a("FormattedScore", this.formattedScore)
                .a("ScoreTag", this.scoreTag)
                .a("NewBest", Boolean.valueOf(this.newBest))
                .toString();
    }
}
