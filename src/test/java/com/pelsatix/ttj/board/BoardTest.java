/*
 * Checks TileBoard moves, win and loss states, and undo and redo on small levels written as text
 * rows. Each text level passes through CroppedLevel before loading. The last test builds the same
 * level as a 26-byte packed record and compares the two boards cell by cell, with the hero's start
 * and orientation.
 */
package com.pelsatix.ttj.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardTest {
    /**
     * Crops the text level, so coordinates below count from the cropped corner.
     */
    static TileBoard board(String... rows) {
        TileBoard board = new TileBoard();
        board.load(new CroppedLevel(new TextLevel(rows)));
        return board;
    }

    @Test
    public void aMoveJumpsWaterToTheFirstBlockAndTheBlockLeftSinks() {
        TileBoard board = board("#  >  #  W  #");
        // 0 is LEFT; turning back from a stone is refused.
        assertFalse("no 180 degree turn from a stone", board.move(0));
        // The jump to the right lands at x 6, the first block past the water.
        assertTrue(board.move(1));
        assertEquals(6, board.startX());
        // The block left behind sinks and its cell becomes 0.
        assertEquals(0, board.cellAt(3, 0));
        assertFalse("a wall stops the move", board.move(1));
        // 2 is UP; off the board the move fails.
        assertFalse("the edge stops the move", board.move(2));

        board = board("#>  B");
        assertTrue(board.move(1));
        assertEquals(4, board.startX());
        // Unlike the stone, a B block allows a move backwards.
        assertTrue("a B block may be left backwards", board.move(0));
        assertEquals(0, board.startX());
    }

    @Test
    public void wonWhenOnlyTheHerosBlockIsLeftAndLostWhenNoMoveIsLeft() {
        TileBoard board = board(">  #  W");
        // cancelState 0 is a level still in play.
        assertEquals(0, board.cancelState());
        assertTrue(board.move(1));
        // With only the hero's block left the state is 1, won.
        assertEquals(1, board.cancelState());

        board = board(">  #", "#   ");
        assertTrue(board.move(1));
        // A block remains but no move reaches it, so the state is 2, lost.
        assertEquals(2, board.cancelState());
    }

    @Test
    public void undoRedoAndUndoAll() {
        TileBoard board = board(">  #  #  #");
        board.move(1);
        board.move(1);
        assertTrue(board.undo());
        // Undo puts the hero back at x 3 and restores the sunk block to 1.
        assertEquals(3, board.startX());
        assertEquals(1, board.cellAt(3, 0));
        assertTrue(board.canRedo());
        assertTrue(board.redo());
        assertEquals(6, board.startX());
        assertEquals(0, board.cellAt(3, 0));
        board.undo();
        // After an undo, a new move replaces the redo tail.
        board.move(1);
        assertEquals(6, board.startX());
        assertFalse("a new move drops the redo tail", board.canRedo());
        assertTrue(board.undoAll());
        assertEquals(0, board.startX());
        assertEquals(1, board.cellAt(3, 0));
        // The start counts as step 1, so undoAll leaves the count at 1.
        assertEquals(1, board.stepCount());
        assertFalse(board.canUndo());
        assertFalse(board.canRedo());
    }

    @Test
    public void aLevelTextAndAPackRecordGiveTheSameBoard() {
        // column x: byte 2x holds rows 0-3, 2 bits a row; byte 24 start x | y << 4; byte 25 orientation | 5 << 4
        byte[] record = new byte[26];
        // 1 | 2 << 4 is 0x21: value 1 in row 0 and value 2 in row 2 of column 0.
        record[0] = 1 | 2 << 4;
        // 1 << 2 | 1 << 4 is 0x14: value 1 in rows 1 and 2 of column 3.
        record[6] = 1 << 2 | 1 << 4;
        record[12] = 3;
        // 3 | 2 << 4 is 35: start x 3, start y 2.
        record[24] = 3 | 2 << 4;
        // Orientation 3 in the low bits, 5 in the high bits as the format needs.
        record[25] = 3 | 5 << 4;
        TileBoard text = board("", "  #     W", "     #", "  B  V");
        TileBoard pack = new TileBoard();
        pack.load(new BitLevel(record, 0));
        assertEquals(text.width(), pack.width());
        assertEquals(text.height(), pack.height());
        for (int x = 0; x < text.width(); x++)
            for (int y = 0; y < text.height(); y++)
                assertEquals(x + "," + y, text.cellAt(x, y), pack.cellAt(x, y));
        assertEquals(text.startX(), pack.startX());
        assertEquals(text.startY(), pack.startY());
        assertEquals(text.orientation(), pack.orientation());
    }
}
