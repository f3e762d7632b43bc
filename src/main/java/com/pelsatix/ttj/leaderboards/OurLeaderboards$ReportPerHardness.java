package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.Jsonable;

/**
 * Scores of one hardness level; an empty one is never added.
 */
class OurLeaderboards$ReportPerHardness implements Jsonable {
    Array<OurLeaderboards$ReportScore> scores = new Array();

    OurLeaderboards$ReportPerHardness() {
    }
}
