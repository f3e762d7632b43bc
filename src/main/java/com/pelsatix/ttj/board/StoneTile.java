/*
 * Tile id 1 with the default rules: blocking, opaque, and it can be left in any direction except
 * straight back.
 */
package com.pelsatix.ttj.board;

class StoneTile extends Tile
{
    StoneTile(Tile[] assignments)
    {
        super((byte) 1, assignments);
    }
}
