package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.Jsonable;

/**
 * Server entries for one hardness, trimmed to the limit.
 */
public class WorldLeaderboard$PerHardness implements Jsonable {
    Array<WorldLeaderboard$Score> scores;

    public WorldLeaderboard$PerHardness() {
    }
}
