/*
 * Tile id 3: passable and non-blocking but opaque, so a move's scan stops on it.
 */
package com.pelsatix.ttj.board;

class GoalTile extends Tile
{
    GoalTile(Tile[] assignments)
    {
        super((byte) 3, assignments);
        passable = true;
        blocking = false;
        transparent = false;
    }
}
