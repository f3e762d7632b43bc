/*
 * Runs the GameBoard's background solver with auto-solve on. On a winnable level it moves in
 * whichever direction the solver marks winning until the board is won. On a second level every
 * direction must be marked as a dead end. Each state is read by polling choose until it settles,
 * under a timeout.
 */
package com.pelsatix.ttj.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatix.engine.node.Node;

import org.junit.Test;

public class SolverTest {
    @Test(timeout = 20000)
    public void theSolverFindsTheWinningMovesAndReportsADeadEnd() throws InterruptedException {
        Node host = new Node();
        // The host node is disposed at the end, once the board's work is done.
        GameBoard board = new GameBoard(host);
        board.load(new CroppedLevel(new TextLevel(new String[]{"#  V  #", "      #", "#     #"})));
        board.setAutoSolve(true);
        // Loops while the level is still in play; a lost state also ends it and fails the next
        // check.
        while (board.cancelState() == 0) {
            int dir = -1;
            for (int d = 0; d < 4; d++)
                if (settled(board, d) == 1) dir = d;
            assertTrue("a winning direction is shown", dir >= 0);
            assertTrue(board.move(dir));
        }
        assertEquals(1, board.cancelState());

        board.load(new CroppedLevel(new TextLevel(new String[]{"#  V  #", "       ", "   #   "})));
        board.setAutoSolve(true);
        // All four directions report 2, no path to a win.
        for (int d = 0; d < 4; d++)
            assertEquals(2, settled(board, d));
        host.dispose();
    }

    /**
     * Polls every 5 ms while choose answers 3, the state this test treats as still working.
     */
    static int settled(GameBoard board, int dir) throws InterruptedException {
        while (board.choose(dir) == 3) Thread.sleep(5);
        return board.choose(dir);
    }
}
