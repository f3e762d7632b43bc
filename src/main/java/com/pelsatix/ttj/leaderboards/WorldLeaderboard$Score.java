package com.pelsatix.ttj.leaderboards;

import com.pelsatix.engine.Jsonable;
import com.pelsatix.core.MainGame;

/**
 * A world entry; a null name marks the player's own score, shown under the current player name.
 */
public class WorldLeaderboard$Score extends Score implements Jsonable {
    // Field names are the JSON keys received from the server
    private String n;
    private int s;

    public WorldLeaderboard$Score() {
    }

    /**
     * The name stays null so this entry counts as self.
     */
    public WorldLeaderboard$Score(LocalLeaderboard$Score localScore) {
        this.n = null;
        this.s = localScore.getScore();
    }

    @Override
    public int getScore() {
        return this.s;
    }

    public String getName() {
        return this.n == null ? ((OurLeaderboards) MainGame.leaderboards).getPlayerName() : this.n;
    }

    @Override
    public boolean isSelf() {
        return this.n == null;
    }
}
