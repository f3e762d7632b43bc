package com.pelsatix.ttj.board;

public class MoveStep implements Counter
{
    final TileBoard board;

    int col, row, level, direction;

    Tile previousTile, nextTile;

    public MoveStep(TileBoard board)
    {
        this.board = board;
    }

    void setStep(int col, int row, int level, int direction)
    {
        this.col = col;
        this.row = row;
        this.level = level;
        this.direction = direction;

        // The board cell must already hold the tile being landed on. nextTile is what that cell
        // becomes once left.
        this.previousTile = this.board.tiles[this.col][this.row];

        nextTile = previousTile.opposite;
    }

    /**
     * The Counter view exposes col, row and level as min, max and size.
     */
    @Override
    public int getMin()
    {
        return col;
    }

    @Override
    public int getMax()
    {
        return row;
    }

    @Override
    public int getSize()
    {
        return level;
    }
}
