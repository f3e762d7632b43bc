/*
 * Copies a level into a grid trimmed to the smallest rectangle that holds every nonzero cell, and
 * keeps the start position on the same cell. The source is scanned once to find the bounds and
 * once more to copy the cells. After that, every query reads only the copy.
 */
package com.pelsatix.ttj.board;

public class CroppedLevel implements LevelSource
{
    protected int positionX, positionY, orientation;

    protected int width, height;

    protected byte[][] cells;

    // Takes a source level and trims its blank border
    public CroppedLevel(LevelSource level)
    {
        this.positionX = level.startX();
        this.positionY = level.startY();
        this.orientation = level.orientation();

        this.width = level.width();
        this.height = level.height();

        // Each bound starts at the opposite extreme, so the first nonzero cell found sets all
        // four. Bottom ends as the smallest y and top as the largest.
        int left = width - 1, right = 0, bottom = height - 1, top = 0;

        for (int y = height; y-- > 0;)
        {
            for (int x = width; x-- > 0;)
            {
                if (level.cellAt(x, y) != 0)
                {
                    if(x < left)
                        left = x;
                    if(x > right)
                        right = x;
                    if(y < bottom)
                        bottom = y;
                    if(y > top)
                        top = y;
                }
            }
        }

        // Example: nonzero cells in columns 1 to 3 of a width-5 level give left 1, right 3 and
        // width 3, and startX drops by 1.
        width = right - left + 1;
        height = top - bottom + 1;

        this.positionX -= left;
        this.positionY -= bottom;

        cells = new byte[width][height];
        for (int y = height; y-- > 0;)
        {
            for (int x = width; x-- > 0;)
            {
                cells[x][y] = level.cellAt(x + left, y + bottom);
            }
        }
    }

    @Override
    public int width()
    {
        return width;
    }

    @Override
    public int height()
    {
        return height;
    }

    @Override
    public byte cellAt(int x, int y)
    {
        return cells[x][y];
    }

    @Override
    public int startX()
    {
        return positionX;
    }

    @Override
    public int startY()
    {
        return positionY;
    }

    @Override
    public int orientation()
    {
        return orientation;
    }
}
