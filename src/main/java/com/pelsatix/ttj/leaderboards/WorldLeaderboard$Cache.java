package com.pelsatix.ttj.leaderboards;

import com.pelsatix.engine.Jsonable;

/**
 * Persisted server reply; timestamp is in seconds.
 */
public class WorldLeaderboard$Cache implements Jsonable {
    public int timestamp;
    public int limit;
    public WorldLeaderboard$PerHardness[] hardnesses;

    public WorldLeaderboard$Cache() {
    }
}
