package com.pelsatix.ttj.board;

public abstract class Tile
{
    byte id;
    Tile opposite;
    boolean passable = false,
            blocking = true,
            transparent = false;

    /**
     * Index into the tile array used to link opposite. It is 0 unless a subclass sets it.
     */
    byte reverse = 0;

    Tile(byte tile, Tile[] assignments)
    {
        id = tile;
        assignments[id] = this;
    }

    /**
     * Maximum number of cells a move leaving this tile may cover
     *
     * @param from direction of the step that reached the tile
     * @param to direction of the move
     * @return the allowed length
     */
    int cost(int from, int to)
    {
        // Unlimited in any direction except the reverse of the arriving one, which gets 0.
        // Example: arriving with 2, direction 3 is refused.
        return to != (from ^ 1) ? Integer.MAX_VALUE : 0;
    }
}
