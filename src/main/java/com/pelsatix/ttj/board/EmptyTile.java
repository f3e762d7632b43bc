/*
 * Tile id 0: passable, transparent and non-blocking.
 */
package com.pelsatix.ttj.board;

class EmptyTile extends Tile
{
    EmptyTile(Tile[] assignments)
    {
        super((byte) 0, assignments);
        passable = true;
        blocking = false;
        transparent = true;
    }

    /**
     * Zero keeps probeMove from scanning any cell, so no move starts from this tile.
     */
    @Override
    int cost(int from, int to)
    {
        return 0;
    }
}
