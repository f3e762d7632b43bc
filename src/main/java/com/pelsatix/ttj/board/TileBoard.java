package com.pelsatix.ttj.board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

public class TileBoard implements LevelSource
{
    /**
     * Direction 0 is left, 1 right, 2 up and 3 down, so d ^ 1 is always the reverse of d, which
     * Tile.cost relies on.
     */
    private static final int[] deltaX = new int[]{-1, 1, 0, 0}, deltaY = new int[]{0, 0, -1, 1};

    /**
     * Constructs the shared Tile objects, indexed by their id.
     * @return the tile types
     */
    protected static Tile[] createTileTypes()
    {
        // Each tile constructor stores itself at its own id, so the array must be longer than the
        // largest id.
        Tile[] assignments = new Tile[4];

        new EmptyTile(assignments);
        new StoneTile(assignments);
        new WallTile(assignments);
        new GoalTile(assignments);

        // Opposites are linked only after all four tiles exist, because reverse may name a tile
        // registered later. Every tile shown keeps reverse 0, so each opposite is the id 0 tile.
        for (int i = assignments.length - 1; i >= 0; i--)
        {
            assignments[i].opposite = assignments[assignments[i].reverse];
        }

        return assignments;
    }

    private static Tile[] tileTypes = createTileTypes();

    Tile[][] tiles;

    private int columns, rows;

    /**
     * History of the positions visited by the player. The first step is always
     * the initial position.
     */
    private MoveStep[] steps;

    /**
     * Index of the current step (0 means the game is at the initial step) and
     * index of the last step that can be redone.
     */
    private int cursor, historyEnd;

    void reset(int width, int height)
    {
        cursor = 0;
        historyEnd = 0;

        // The step objects are allocated once and reused, so later loads keep a history array that
        // has already grown.
        if(steps == null || steps.length == 0)
        {
            growSteps();
        }

        columns = width;
        rows = height;

        // The cell array is reallocated only when too small, so it may be larger than columns by
        // rows. Bounds checks therefore use columns and rows, not the array size.
        if(tiles == null || tiles.length < columns || tiles[0].length < rows)
        {
            tiles = new Tile[columns][rows];
        }
    }

    public void load(LevelSource source)
    {
        reset(source.width(), source.height());

        for (int y = rows; y-- > 0;)
        {
            for(int x = columns; x-- > 0;)
            {
                setCellType(x, y, source.cellAt(x, y));
            }
        }

        // The start step is set after the cells are filled because setStep reads the tile under
        // the start position.
        steps[0].setStep(source.startX(), source.startY(),
                         source.orientation(), 0);
    }

    /**
     * Grows the step history so that it holds 64 entries beyond the last
     * recorded step, filling new slots with fresh steps.
     */
    private void growSteps()
    {
        // Example: with historyEnd 64 and 64 slots, the array grows to 128. Nothing changes if it
        // is already long enough.
        int minLength = historyEnd + 64;

        if (steps == null)
        {
            steps = new MoveStep[minLength];
            for (int i = minLength; i > 0; i--)
            {
                steps[i - 1] = new MoveStep(this);
            }
        }
        else if (minLength > steps.length)
        {
            int i, oldSize = steps.length;
            steps = Arrays.copyOf(steps, minLength);
            for (i = minLength; i > oldSize; i--)
            {
                steps[i - 1] = new MoveStep(this);
            }
        }
    }

    public int startX()
    {
        return this.steps[cursor].col;
    }

    public int startY()
    {
        return this.steps[cursor].row;
    }

    public int orientation()
    {
        return this.steps[cursor].direction;
    }

    public int width()
    {
        return columns;
    }

    public int height()
    {
        return rows;
    }

    public byte cellAt(int x, int y)
    {
        if (x < 0 || y < 0 || x >= columns || y >= rows)
        {
            throw new IndexOutOfBoundsException();
        }

        return tiles[x][y].id;
    }

    void setCellType(int x, int y, byte cell)
    {
        if(x < 0 || y < 0 || x >= columns || y >= rows)
        {
            throw new IndexOutOfBoundsException();
        }
        tiles[x][y] = tileTypes[cell];
    }

    /**
     * Steps after the cursor, up to historyEnd, are the redo tail, so a positive delta can reach
     * them.
     */
    public MoveStep stepAt(int delta)
    {
        int index = cursor + delta;
        return (index >= 0 && index <= historyEnd) ? steps[index] : null;
    }

    public boolean canMove(int direction)
    {
        return probeMove(direction) != -1;
    }

    public boolean isBlocked(int x, int y)
    {
        return tiles[x][y].blocking;
    }

    public boolean canMoveAny()
    {
        for (int i = 4; i-- > 0;)
        {
            if(canMove(i))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Finds the direction whose landing position is nearest to the given
     * coordinate, provided it is closer than both the range and the current
     * position.
     * @param col
     * @param row
     * @param range
     * @return the direction, or -1 if none qualifies
     */
    public int nearestDirection(float col, float row, float range)
    {
        int best = -1;
        MoveStep tile = steps[cursor];
        // Chebyshev distance. A direction must beat both the range and the current position, so a
        // tie keeps the current position.
        float distance = Math.min(range, Math.max(Math.abs(tile.col - col), Math.abs(tile.row - row)));
        for (int i = 4; i-- > 0;)
        {
            int infoElement = probeMove(i);
            float w = Math.max(Math.abs((infoElement >> 8 & 0x7f) - col),
                               Math.abs((infoElement >> 16 & 0x7f) - row));

            if(w < distance)
            {
                distance = w;
                best = i;
            }
        }
        return best;
    }

    /**
     * Attempts to move the avatar in the given direction.
     * @param direction
     * @return whether the move was made
     */
    public boolean move(int direction)
    {
        int infoElement = probeMove(direction);
        if (infoElement == -1)
        {
            return false;
        }
        else
        {
            applyMove(infoElement);
            return true;
        }
    }

    /**
     * Repositions the avatar and modifies the tile at current position
     * @param infoElement move encoded as returned by {@link #probeMove(int)}
     */
    void applyMove(int infoElement)
    {
        // Each field is masked to 7 bits, so coordinates and lengths must stay below 128.
        int length = infoElement >> 24 & 0x7f, nextY = infoElement >> 16 & 0x7f, nextX = infoElement >> 8 & 0x7f,
                nextIndex = infoElement & 0x7f;

        MoveStep tile = steps[cursor];
        // The cell being left becomes its opposite before the cursor advances. Undo restores
        // previousTile.
        tiles[tile.col][tile.row] = tile.nextTile;
        cursor++;
        // A new move discards any redo tail.
        historyEnd = cursor;

        if (historyEnd >= steps.length)
        {
            growSteps();
        }
        // probeMove and exportHistory read the step's direction as the arriving direction.
        steps[cursor].setStep(nextX, nextY, nextIndex, length);
    }

    /**
     * @return 1 if every tile is passable, otherwise 2 when no move is left
     *         and 0 when the game goes on
     */
    public int cancelState()
    {
        // dead only matters once a non-passable cell is found. A fully passable board returns 1
        // even when no move is left.
        boolean dead = !canMoveAny();
        MoveStep tile = steps[cursor];
        for (int y = rows; y-- > 0;)
        {
            for (int x = columns; x-- > 0;)
            {
                // The current cell is judged as it will be once left, so the tile under the avatar
                // never counts as unfinished.
                Tile t1 = (x == tile.col && y == tile.row) ? tile.nextTile : tiles[x][y];
                if (!t1.passable)
                {
                    return dead ? 2 : 0;
                }
            }
        }
        return 1;
    }

    /**
     * Outputs the direction of each step on the current path.
     *
     * @param reference
     */
    public void exportHistory(Array<Integer> reference)
    {
        reference.clear();
        // Step 0 is the start position and has no move, so export begins at 1. The redo tail is
        // left out.
        for (int i = 1; i <= cursor; i++)
        {
            reference.add(steps[i].direction);
        }
    }

    /**
     * Extracts the coordinates of all positions on the current path and populates the array
     *
     * @param history
     * @return the number of steps on the path.
     */
    public int copyPath(Array<Vector2> history)
    {
        // Existing entries are reused and only missing ones are created. Entries beyond the
        // returned count keep their old values.
        int i = 0;
        for (; i <= cursor; i++)
        {
            if (history.size <= i)
            {
                history.add(new Vector2());
            }
            history.get(i).set(steps[i].col, steps[i].row);
        }
        return i;
    }

    public boolean canUndo()
    {
        return cursor > 0;
    }

    public boolean undo()
    {
        if (cursor > 0)
        {
            cursor--;
            MoveStep tile = steps[cursor];
            // The step that is now current is the one whose cell changed when it was left. Its
            // previousTile puts that cell back.
            tiles[tile.col][tile.row] = tile.previousTile;
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean canRedo()
    {
        return cursor < historyEnd;
    }

    public boolean redo()
    {
        if (cursor < historyEnd)
        {
            // Reapplies the change made when this step was left, then advances, reusing the step
            // data kept from the undone move.
            MoveStep tile = steps[cursor];
            tiles[tile.col][tile.row] = tile.nextTile;
            cursor++;
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean undoAll()
    {
        // Already at the start: returns false and leaves the redo tail intact.
        if (cursor == 0)
        {
            return false;
        }
        while(undo())
        {
        }
        // Unlike a single undo, undoing everything drops the redo tail.
        historyEnd = cursor;
        return true;
    }

    /**
     *
     * @param direction
     * @return (length << 24) | (targetY << 16) | (targetX << 8) | direction,
     *         or -1 if no move is possible.
     */
    int probeMove(int direction)
    {
        MoveStep tile = steps[cursor];
        int nextX = tile.col, nextY = tile.row, di = deltaX[direction], dj = deltaY[direction];

        // The allowed length comes from the tile the avatar landed on and the direction it arrived
        // from. A length of 0 means no move.
        for (int length = 1, canGo = tile.previousTile.cost(tile.direction, direction); length <= canGo; length++)
        {
            nextX += di;
            nextY += dj;
            if(nextX < 0 || nextY < 0 || nextX >= columns || nextY >= rows)
            {
                break;
            }
            // Transparent cells are jumped over and the first blocking cell is the landing spot.
            // An edge, or a cell that is neither transparent nor blocking, ends the probe with no
            // move.
            Tile tileAhead = tiles[nextX][nextY];
            if (tileAhead.blocking)
            {
                return (length << 24) | (nextY << 16) | (nextX << 8) | direction;
            }
            else if(!tileAhead.transparent)
            {
                break;
            }
        }
        return -1;
    }

    public int stepCount()
    {
        // Counts the start position as a step.
        return cursor + 1;
    }
}
