/*
 * Holds one entry of the board's step history: the cell, the arriving direction, the move length,
 * and the tiles swapped at that cell.
 */
package com.pelsatix.ttj.board;

public class MoveStep implements Position
{
    final TileBoard board;

    int col, row, direction, length;

    Tile previousTile, nextTile;

    public MoveStep(TileBoard board)
    {
        this.board = board;
    }

    void setStep(int col, int row, int direction, int length)
    {
        this.col = col;
        this.row = row;
        this.direction = direction;
        this.length = length;

        // The tile here now is kept for undo, and its opposite replaces it when the avatar leaves.
        this.previousTile = this.board.tiles[this.col][this.row];

        nextTile = previousTile.opposite;
    }

    @Override
    public int getColumn()
    {
        return col;
    }

    @Override
    public int getRow()
    {
        return row;
    }

    @Override
    public int getDirection()
    {
        return direction;
    }
}
