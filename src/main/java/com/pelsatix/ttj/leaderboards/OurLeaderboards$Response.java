package com.pelsatix.ttj.leaderboards;

import com.pelsatix.engine.Jsonable;

/**
 * Parsed server reply; ok must be 1 for anything to be applied.
 */
class OurLeaderboards$Response implements Jsonable {
    WorldLeaderboard$PerHardness[] topWeek;
    WorldLeaderboard$PerHardness[] topTotal;
    int limit;
    int ok;
}
