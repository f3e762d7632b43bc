/*
 * Checks story unlocking and scoring on a freshly loaded Season. GameData.install() runs before
 * each test, so every case starts from a new user. Each test then asserts the unlocked and solved
 * state after calls to recordScore or to the user's unlock flags.
 */
package com.pelsatix.ttj.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.structure.Chapter;
import com.pelsatix.ttj.structure.Level;
import com.pelsatix.ttj.structure.Season;

import org.junit.Before;
import org.junit.Test;

/** The shipped season's chapters of 5 levels, 3 of them open at the start, played by a new user. */
public class StoryProgressTest {
    Season season;

    @Before
    public void setUp() {
        GameData.install();
        season = new Season("seasons/1/");
    }

    @Test
    public void eachSolveOpensOneMoreLevelAndAChapterOpensWhenThePreviousHasAllItsLevelsOpen() {
        Chapter first = season.chapters[0], second = season.chapters[1];
        assertTrue(first.isUnlocked());
        assertTrue(first.levels[2].isUnlocked());
        assertFalse(first.levels[3].isUnlocked());
        assertFalse(second.isUnlocked());
        assertFalse(second.levels[0].isUnlocked());

        // Three levels are open at the start. One solve opens a fourth, so four of five are open
        // and the second chapter stays closed.
        assertTrue(first.levels[0].recordScore(2));
        assertTrue(first.levels[3].isUnlocked());
        assertFalse(first.levels[4].isUnlocked());
        assertFalse(second.isUnlocked());

        // A second solve makes all five open, which opens the second chapter with its own first
        // three levels.
        assertTrue(first.levels[1].recordScore(2));
        assertTrue(first.levels[4].isUnlocked());
        assertTrue(second.isUnlocked());
        assertTrue(second.levels[2].isUnlocked());
        assertFalse(second.levels[3].isUnlocked());
        assertFalse(season.chapters[2].isUnlocked());
    }

    @Test
    public void aReplayPaysOnlyTheImprovementAndTheBestScoreStaysWithTheUser() {
        Level level = season.chapters[0].levels[0];
        // With no score yet, the deficit is the whole target of 3.
        assertEquals(3, level.getDeficit(3));
        assertTrue(level.recordScore(3));
        assertEquals(0, level.getDeficit(3));
        assertFalse(level.recordScore(3));
        // 5 minus the stored best of 3 leaves 2. recordScore still returns false even though the
        // best rises to 5; true came only on the first solve.
        assertEquals(2, level.getDeficit(5));
        assertFalse(level.recordScore(5));

        // A new Season reads the same user's record, so the best of 5 survives while the untouched
        // second level stays unsolved.
        Level reloaded = new Season("seasons/1/").chapters[0].levels[0];
        assertTrue(reloaded.isSolved());
        assertEquals(5, reloaded.getBestScore());
        assertFalse(new Season("seasons/1/").chapters[0].levels[1].isSolved());
    }

    @Test
    public void unlockingAllChaptersOpensTheirFirstLevelsAndPremiumOpensEveryLevel() {
        Chapter last = season.chapters[season.chapters.length - 1];
        MainGame.user.setUnlockAllChapters(true);
        assertTrue(last.isUnlocked());
        assertTrue(last.levels[2].isUnlocked());
        assertFalse(last.levels[3].isUnlocked());
        MainGame.user.setPremium(true);
        assertTrue(last.levels[last.levels.length - 1].isUnlocked());
    }
}
