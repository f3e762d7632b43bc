package com.pelsatix.ttj.leaderboards;

import com.pelsatix.engine.Jsonable;

/**
 * One score as sent; source is transient, so only s and t are serialized.
 */
class OurLeaderboards$ReportScore implements Jsonable {
    final transient LocalLeaderboard$Score source;
    // Field names are the JSON keys sent to the server
    private final int s;
    private final int t;

    OurLeaderboards$ReportScore(LocalLeaderboard$Score score) {
        this.source = score;
        this.s = this.source.getScore();
        this.t = this.source.getTimestamp();
    }
}
