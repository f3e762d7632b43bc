/*
 * Holds one level's board rows and tips, plus a LevelState that Chapter.initialize hands over
 * through bind. bind must run before any method that reads the state. A score of -1 marks an
 * unsolved level and is reported as a best score of 0.
 */
package com.pelsatix.ttj.structure;

import com.pelsatix.engine.Jsonable;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.CroppedLevel;
import com.pelsatix.ttj.board.LevelSource;
import com.pelsatix.ttj.board.TextLevel;
import com.pelsatix.ttj.play.ui.Tips;

public final class Level implements Jsonable {

    // persistent data class

    public static class LevelState implements Jsonable {
        int s = -1; // best score, -1 if not solved
    }

    // properties

    private transient LevelState state;
    private Tips.TipDescription [] tips;
    private String [] board;

    // transient fields

    public transient int index;
    public transient Chapter chapter;

    // methods

    protected void bind(Chapter parent, int arrayIndex, LevelState levelState) {
        chapter = parent;
        index = arrayIndex;
        state = levelState;
    }

    public LevelSource createBoardModel() {
        return new CroppedLevel(new TextLevel(board));
    }

    public Tips.TipDescription[] getTips() {
        return tips;
    }

    public boolean isUnlocked() {
        // In an unlocked chapter with 3 initially unlocked levels and 1 solved, indices 0 to 3 are
        // open.
        return state.s >= 0 || MainGame.user.isPremium()
                || (chapter.isUnlocked() && chapter.getCompletedLevelCount()
                        + chapter.initiallyUnlockedLevels > index);
    }

    public boolean isSolved() {
        return state.s >= 0;
    }

    public int getBestScore() {
        return Math.max(0, state.s);
    }

    public int getDeficit(int newScore) {
        return Math.max(0, newScore - getBestScore());
    }

    /**
     * @param newScore the new score to apply to this level
     * @return whether this switches to "Solved" state
     */
    public boolean recordScore(int newScore) {
        boolean result = false;
        // Only a strictly higher score is stored, so a score of 0 on an unsolved level (best
        // reported as 0) leaves it unsolved; best 5 and new 8 give a deficit of 3 and store 8.
        if (getDeficit(newScore) > 0) {
            if (!isSolved()) {
                result = true;
            }
            state.s = newScore;
        }
        return result;
    }
}
