/*
 * Tile id 2: blocking, and it can be left in any direction, including straight back.
 */
package com.pelsatix.ttj.board;

class WallTile extends Tile
{
    WallTile(Tile[] assignments)
    {
        super((byte) 2, assignments);
    }

    @Override
    int cost(int from, int to)
    {
        return Integer.MAX_VALUE;
    }
}
