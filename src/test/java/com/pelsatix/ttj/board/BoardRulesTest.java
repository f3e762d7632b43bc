package com.pelsatix.ttj.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsatix.engine.node.Node;

import org.junit.Test;

/** The jump rules, the end of a level, the move history, taps and the idea hints on boards like the shipped ones. */
public class BoardRulesTest {
    static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;
    final GameBoard board = new GameBoard(new Node());

    void load(String... rows) {
        board.load(new TextLevel(rows));
    }

    @Test
    public void aJumpCrossesWaterToTheNextBlockWhichSinksAndOnlyABlockLetsTheHeroTurnBack() {
        load("o > o W o");
        assertFalse(board.move(UP));
        assertFalse(board.move(LEFT));
        assertTrue(board.move(RIGHT));
        assertEquals(4, board.startX());
        assertEquals(0, board.cellAt(2, 0));
        assertFalse(board.move(RIGHT));

        load("o B < o");
        assertTrue(board.move(LEFT));
        assertEquals(2, board.startX());
        assertTrue(board.move(RIGHT));
        assertEquals(6, board.startX());
        load("o o < o");
        assertTrue(board.move(LEFT));
        assertFalse(board.move(RIGHT));
    }

    @Test
    public void theLevelIsWonWhenOnlyTheBlockUnderTheHeroIsLeftAndLostWhenNoMoveIsLeft() {
        load(">  o", "", "   o");
        assertTrue(board.move(RIGHT));
        assertEquals(0, board.cancelState());
        assertTrue(board.move(DOWN));
        assertEquals(1, board.cancelState());
        assertEquals(3, board.stepCount());

        assertTrue(board.undo());
        assertEquals(0, board.cancelState());
        assertEquals(1, board.cellAt(3, 0));
        assertTrue(board.redo());
        assertEquals(1, board.cancelState());
        assertTrue(board.undoAll());
        assertEquals(1, board.stepCount());
        assertEquals(1, board.cellAt(0, 0));
        assertFalse(board.canRedo());

        load("Bo o", "", "", " o <");
        assertTrue(board.move(UP));
        assertTrue(board.move(LEFT));
        assertTrue(board.move(LEFT));
        assertEquals(2, board.cancelState());
    }

    @Test
    public void aTapPicksTheMoveThatLandsNearIt() {
        load(">  o", "", "   o");
        assertEquals(RIGHT, board.nearestDirection(3.2f, 0.3f, 0.75f));
        assertEquals(-1, board.nearestDirection(3, 2, 0.75f));
        assertEquals(-1, board.nearestDirection(0.2f, 0, 0.75f));
    }

    @Test
    public void ideaHintsMarkTheMoveThatLeadsToASolutionAndRefreshAfterEachMove() throws InterruptedException {
        load("Bo o", "", "", " o <");
        board.setAutoSolve(true);
        assertHints(SolverWorker.SOLVED, SolverWorker.COMPLETE, SolverWorker.COMPLETE, SolverWorker.COMPLETE);
        board.move(LEFT);
        assertHints(SolverWorker.COMPLETE, SolverWorker.COMPLETE, SolverWorker.SOLVED, SolverWorker.COMPLETE);
        board.undo();
        assertHints(SolverWorker.SOLVED, SolverWorker.COMPLETE, SolverWorker.COMPLETE, SolverWorker.COMPLETE);
        board.setAutoSolve(false);
        assertFalse(board.hasChoice());
    }

    void assertHints(int... states) throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            for (int t = 0; t < 500 && board.choose(i) == SolverWorker.BUSY; t++) Thread.sleep(10);
            assertEquals("direction " + i, states[i], board.choose(i));
        }
    }
}
