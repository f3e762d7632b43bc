/*
 * Reads a level from text rows, one string per row and one character per cell. The constructor
 * finds the widest row and the start marker. cellAt then maps each character to a cell id, with
 * short rows and rows past the end padded with 0.
 */
package com.pelsatix.ttj.board;

public class TextLevel implements LevelSource
{
    private String[] rows;

    private int rowCount, maxWidth;
    private int markerCol, markerRow, markerDir;

    public TextLevel(String[] txt)
    {
        rows = txt;
        rowCount = rows.length;

        // Both loops run backwards, so the last write comes from the first marker in reading
        // order: top row first, then the leftmost one.
        for(int p = rowCount; p-- > 0;)
        {
            String r = rows[p];
            int count = r.length();

            maxWidth = Math.max(maxWidth, count);

            for(int x = count; x-- > 0;)
            {
                switch(r.charAt(x))
                {
                // Orientation codes follow the board's step deltas: 0 is -x, 1 is +x, 2 is -y and
                // 3 is +y.
                case '<':
                    markerCol = x;
                    markerRow = p;
                    markerDir = 0;
                    break;
                case '>':
                    markerCol = x;
                    markerRow = p;
                    markerDir = 1;
                    break;
                case '^':
                    markerCol = x;
                    markerRow = p;
                    markerDir = 2;
                    break;
                case 'V':
                    markerCol = x;
                    markerRow = p;
                    markerDir = 3;
                    break;
                }
            }
        }
    }

    @Override
    public int width()
    {
        return maxWidth;
    }

    @Override
    public int height()
    {
        return rowCount;
    }

    @Override
    public byte cellAt(int x, int y)
    {
        char c = ' ';

        if(y < rows.length)
        {
            String r = rows[y];

            if(x < r.length())
            {
                c = r.charAt(x);
            }
        }

        switch(c)
        {
        case ' ':
            return 0;
        case 'B':
            return 2;
        case 'W':
            return 3;
        // Any other character, the start markers included, becomes id 1.
        default:
            return 1;
        }
    }

    @Override
    public int startX()
    {
        return markerCol;
    }

    @Override
    public int startY()
    {
        return markerRow;
    }

    @Override
    public int orientation()
    {
        return markerDir;
    }
}
