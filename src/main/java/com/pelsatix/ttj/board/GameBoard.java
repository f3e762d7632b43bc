/*
 * Extends the tile board with a Solver built from the same parent node. The Solver is told about
 * each move, undo and redo that succeeds. Auto-solve is set and read through the Solver, and
 * choose returns the Solver's state for a direction.
 */
package com.pelsatix.ttj.board;

import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;

public final class GameBoard extends TileBoard implements Component, Board
{
    private final Solver controller;

    public GameBoard(AssetElement parent)
    {
        parent.addComponent(this);

        controller = new Solver(parent, this);
    }

    public MoveStep currentStep()
    {
        return stepAt(0);
    }

    @Override
    public void setAutoSolve(boolean state)
    {
        controller.setEnabled(state);
    }

    @Override
    public boolean hasChoice()
    {
        return controller.isEnabled();
    }

    @Override
    public int choose(int direction)
    {
        return controller.stateOf(direction);
    }

    @Override
    public Position getPosition()
    {
        return currentStep();
    }

    @Override
    public boolean move(int direction)
    {
        // The Solver hears only about changes the base board actually made.
        if(!super.move(direction))
        {
            return false;
        }
        controller.onMove();
        return true;
    }

    @Override
    public boolean undo()
    {
        if(!super.undo())
        {
            return false;
        }
        controller.onUndo();
        return true;
    }

    @Override
    public boolean redo()
    {
        if(!super.redo())
        {
            return false;
        }
        controller.onRedo();
        return true;
    }

    @Override
    public void load(LevelSource level)
    {
        // Auto-solve is switched off before the new level replaces the board.
        setAutoSolve(false);
        super.load(level);
    }
}
