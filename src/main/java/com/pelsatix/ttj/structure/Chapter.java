/*
 * Binds a chapter's levels to per-user progress kept in MainGame.user.chapterStates, and works out
 * unlock and completion from the neighbouring chapters and from its own levels. Season calls
 * initialize right after loading. Every other method relies on the season, index, stateKey and
 * level states set there. A chapter opens once the previous one is completed, and completion here
 * means every level reports unlocked. createScene waits until the supplier is asked for a screen
 * before it builds the level screen and loads the theme JSON.
 */
package com.pelsatix.ttj.structure;

import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.ScreenSupplier;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.play.StoryLevelScene;
import com.pelsatix.ttj.themes.ThemeView;

import java.util.Arrays;

public final class Chapter implements Jsonable {

    // persistent data class

    public static class ChapterState implements Jsonable {
        /**
         * Index-aligned with levels; stored data may hold fewer entries than there are levels, and
         * initialize pads it.
         */
        Level.LevelState [] levelStates;
    }

    // properties

    public Level [] levels;
    String theme;
    /**
     * Count of levels open at the start of an unlocked chapter; Level.isUnlocked adds the solved
     * count to it.
     */
    protected int initiallyUnlockedLevels = 3;

    // transient fields

    public transient Season season;
    public transient int index;
    public transient String stateKey;

    // methods

    void initialize(Season parent, int arrayIndex) {
        season = parent;
        index = arrayIndex;
        // figure out key for this chapter
        stateKey = season.id + "_" + (index + 1);
        // initialize persistent data
        ChapterState state;
        {
            // The key uses the 1-based position, so season id "s1" at index 0 gives "s1_1".
            state = MainGame.user.chapterStates.get(stateKey);
            if (state == null) {
                MainGame.user.chapterStates.put(stateKey, state = new ChapterState());
            }
            // expand the level state array
            int slen = levels.length;
            if (state.levelStates == null) {
                state.levelStates = new Level.LevelState[slen];
            } else if (state.levelStates.length < slen) {
                // copyOf keeps saved scores and pads with null, which the loop below fills; a
                // longer saved array is left as it is.
                state.levelStates = Arrays.copyOf(state.levelStates, slen);
            }
        }
        // initialize child levels
        {
            int i = levels.length;
            while (i --> 0) {
                if (state.levelStates[i] == null) {
                    state.levelStates[i] = new Level.LevelState();
                }
                // Each level receives the same LevelState object held in the user's map, so score
                // changes made through the level are kept there.
                levels[i].bind(this, i, state.levelStates[i]);
            }
        }
    }

    public String getName() {
        return MainGame.localizer.get("chapter_" + stateKey);
    }

    /**
     * Premium users, the unlock-all-chapters purchase and the first chapter are always unlocked.
     * Every other chapter waits until the previous one reports completed.
     */
    public boolean isUnlocked() {
        boolean prereqcompleted = true;
        if (!MainGame.user.isPremium() && !MainGame.user.isUnlockAllChapters()) {
            Chapter previous = getPrevious();
            if (previous != null) {
                prereqcompleted = previous.isCompleted();
            }
        }
        return prereqcompleted;
    }

    /**
     * Tests unlock, not solve, for each level; a chapter with no levels counts as completed.
     */
    public boolean isCompleted() {
        int l = levels.length;
        while (l --> 0) {
            if (!levels[l].isUnlocked()) {
                return false;
            }
        }
        return true;
    }

    public int getCompletedLevelCount() {
        int l = levels.length;
        int done = 0;
        while (l --> 0) {
            if (levels[l].isSolved()) {
                done ++;
            }
        }
        return done;
    }

    public Chapter getPrevious() {
        if (index <= 0) {
            return null;
        } else {
            return season.chapters[index - 1];
        }
    }

    public Chapter getNext() {
        if ((index + 1) >= season.chapters.length) {
            return null;
        } else {
            return season.chapters[index + 1];
        }
    }

    public ScreenSupplier createScene(final int levelIndex) {
        return new ScreenSupplier() {
            @Override
            public GameScreen getScreen() {
                return new StoryLevelScene(levelIndex, Chapter.this, 
                        (ThemeView) MainGame.assets.loadJson(theme), season.createSelectionScene());
            }
        };
    }
}
