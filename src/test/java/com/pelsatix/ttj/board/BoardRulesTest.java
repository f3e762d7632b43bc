/*
 * Loads levels from text rows into a GameBoard and checks two behaviours: a tap maps to the move
 * whose landing lies near it, and the solver's hint states come back the same after a move and an
 * undo. The hint checks poll choose until the solver is no longer busy, under a timeout.
 */
package com.pelsatix.ttj.board;

import static org.junit.Assert.assertEquals;

import com.pelsatix.engine.node.Node;

import org.junit.Test;

/** What BoardTest and SolverTest leave out: a tap picks a move by its landing, and the idea hints follow an undo. */
public class BoardRulesTest {
    /**
     * Direction numbers as the board's move and choose take them.
     */
    static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;
    /**
     * Board fields are rebuilt for each test by JUnit's new instance.
     */
    final GameBoard board = new GameBoard(new Node());

    @Test
    public void aTapPicksTheMoveThatLandsNearIt() {
        board.load(new TextLevel(new String[]{">  o", "", "   o"}));
        // A tap at (3.2, 0.3) within 0.75 of a landing picks RIGHT.
        assertEquals(RIGHT, board.nearestDirection(3.2f, 0.3f, 0.75f));
        // (3, 2) is not where any move lands, so the result is -1.
        assertEquals("not a landing", -1, board.nearestDirection(3, 2, 0.75f));
        // A tap on the hero's own block picks no move.
        assertEquals("the hero's own block", -1, board.nearestDirection(0.2f, 0, 0.75f));
    }

    @Test(timeout = 20000)
    public void theHintsMarkTheWinningMoveApartFromADoomedOneAndComeBackAfterAnUndo() throws InterruptedException {
        board.load(new TextLevel(new String[]{"Bo o", "", "", " o <"}));
        // Hints are computed in the background once auto-solve is on.
        board.setAutoSolve(true);
        // Expected states for LEFT, RIGHT, UP and DOWN in that order.
        assertHints(SolverWorker.SOLVED, SolverWorker.COMPLETE, SolverWorker.COMPLETE, SolverWorker.COMPLETE);
        board.move(UP);
        board.undo();
        assertHints(SolverWorker.SOLVED, SolverWorker.COMPLETE, SolverWorker.COMPLETE, SolverWorker.COMPLETE);
        board.move(LEFT);
        board.undo();
        assertHints(SolverWorker.SOLVED, SolverWorker.COMPLETE, SolverWorker.COMPLETE, SolverWorker.COMPLETE);
    }

    /**
     * Waits per direction until choose stops answering BUSY, then asserts that state.
     */
    void assertHints(int... states) throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            while (board.choose(i) == SolverWorker.BUSY) Thread.sleep(5);
            assertEquals("direction " + i, states[i], board.choose(i));
        }
    }
}
