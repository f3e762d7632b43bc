/*
 * Loads every shipped level into a GameBoard and asserts that cancelState is 0 for each one. A
 * level already won or lost on load fails here. Story levels come from the season's chapters; free
 * play and championship levels come from five generated packs, each chunk plus one random pick.
 */
package com.pelsatix.ttj.play;

import static org.junit.Assert.assertEquals;

import com.pelsatix.engine.node.Node;
import com.pelsatix.ttj.board.GameBoard;
import com.pelsatix.ttj.board.LevelPack;
import com.pelsatix.ttj.structure.Chapter;
import com.pelsatix.ttj.structure.Season;

import org.junit.Before;
import org.junit.Test;

/** Every level the game ships loads into the play board as a level still to play (cancelState 0). */
public class ShippedLevelsTest {
    GameBoard board;

    @Before
    public void setUp() {
        // Installs the globals first; the Season and LevelPack read the packed files through them.
        GameData.install();
        board = new GameBoard(new Node());
    }

    @Test
    public void storyLevels() {
        // The trailing slash is part of the season path as the loader takes it.
        for (Chapter chapter : new Season("seasons/1/").chapters)
            for (int i = 0; i < chapter.levels.length; i++) {
                board.load(chapter.levels[i].createBoardModel());
                // The message names the chapter's state key and the level index of a failing
                // level.
                assertEquals(chapter.stateKey + " level " + i, 0, board.cancelState());
            }
    }

    @Test
    public void freePlayAndChampionshipPacks() {
        // Packs pack_0 to pack_4 under "generated".
        for (int h = 0; h < 5; h++) {
            LevelPack pack = new LevelPack("generated", "pack_" + h);
            for (int i = 0; i < LevelPack.levelsPerChunk; i++) {
                board.load(pack.loadLevel(i));
                assertEquals("pack_" + h + " level " + i, 0, board.cancelState());
            }
            // One random level per pack as well, taken the way play picks one.
            board.load(pack.randomLevel());
            assertEquals(0, board.cancelState());
        }
    }
}
