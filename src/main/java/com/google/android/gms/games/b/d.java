package com.google.android.gms.games.b;

import com.google.android.gms.internal.iz;

public final class d {
    public final String b;
    public final boolean d;
    public final long a;
    public final String c;

    /**
     * Parameter order differs from field letters: a raw, b formatted, c tag, d new-best.
     */
    public d(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
        super();
        this.a = rawScore;
        this.b = formattedScore;
        this.c = scoreTag;
        this.d = newBest;
    }

    @Override
    public String toString() {
        // Values are boxed because the helper's a method takes objects with labels.
        return iz.a(this)
                .a("RawScore", Long.valueOf(this.a))
                .a("FormattedScore", this.b)
                .a("ScoreTag", this.c)
                .a("NewBest", Boolean.valueOf(this.d))
                .toString();
    }
}
