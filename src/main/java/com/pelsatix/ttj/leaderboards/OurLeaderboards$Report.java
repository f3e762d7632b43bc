package com.pelsatix.ttj.leaderboards;

import com.badlogic.gdx.utils.ObjectMap;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.core.MainGame;

import java.util.Iterator;

/**
 * Request body: user id, the name only when it changed since the last accepted upload, and
 * unuploaded scores per hardness.
 */
class OurLeaderboards$Report implements Jsonable {
    final OurLeaderboards outer;
    // Field names are the JSON keys sent to the server
    private final int get;
    private final String userId;
    private final String userName;
    private final ObjectMap<Integer, OurLeaderboards$ReportPerHardness> hardnesses;

    OurLeaderboards$Report(OurLeaderboards leaderboards) {
        this.outer = leaderboards;
        this.get = 1;
        this.hardnesses = new ObjectMap();
        this.userId = Long.toString(MainGame.user.getUserId());
        this.userName = leaderboards.settings.playerName.equals(leaderboards.settings.lastUploadedName) ? null : leaderboards.settings.playerName;

        // Hardness levels 4 down to 0.
        for(int hardness = 5; hardness-- > 0; ) {
            OurLeaderboards$ReportPerHardness data = new OurLeaderboards$ReportPerHardness();
            LocalLeaderboard$Score totalTopScore = leaderboards.localTotal.topScore(hardness);
            // The overall best goes first; week scores matching it are skipped so it is sent once.
            if (totalTopScore != null && !totalTopScore.isUploaded()) {
                data.scores.add(new OurLeaderboards$ReportScore(totalTopScore));
            }

            for (LocalLeaderboard$Score score : leaderboards.localWeek.scoresFor(hardness)) {
                if (!score.isUploaded() && !score.sameAs(totalTopScore)) {
                    data.scores.add(new OurLeaderboards$ReportScore(score));
                }
            }

            // Levels with nothing new are left out of the map.
            if (data.scores.size > 0) {
                this.hardnesses.put(hardness, data);
            }
        }

    }

    /**
     * Marks exactly the scores captured in this snapshot; scores added after it was built stay
     * pending.
     */
    void commit() {
        if (this.userName != null) {
            this.outer.settings.lastUploadedName = this.userName;
        }

        Iterator iterator = this.hardnesses.values().iterator();

        while(true) {
            while(iterator.hasNext()) {
                OurLeaderboards$ReportPerHardness s = (OurLeaderboards$ReportPerHardness)iterator.next();
                Iterator scoreIterator = s.scores.iterator();

                while(scoreIterator.hasNext()) {
                    OurLeaderboards$ReportScore score = (OurLeaderboards$ReportScore)scoreIterator.next();
                    score.source.markUploaded();
                }
            }

            return;
        }
    }
}
