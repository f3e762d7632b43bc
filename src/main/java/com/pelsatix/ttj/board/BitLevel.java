/*
 * Decodes one fixed-size level record, copied out of a larger buffer, into a grid of 2-bit cells
 * plus a start position and orientation. The first headerOffset bytes hold two bytes per column,
 * with four 2-bit rows per byte; the two header bytes follow. Width and height are trimmed back to
 * the last non-empty column and row.
 */
package com.pelsatix.ttj.board;

public final class BitLevel implements LevelSource {
	public static int 	maxWidth = 12,
			maxHeight = 8,
			headerOffset = 24,
            totalBytes = headerOffset + 2;

	public static byte checkValue = 5;
	
	private byte data[];
	private int width, height;
	private int startX, startY, orientation;

	public BitLevel(byte[] buffer, int offset) {
        data = new byte[totalBytes];
        System.arraycopy(buffer, offset, data, 0, totalBytes);
        // The high nibble of the second header byte must equal checkValue; on a mismatch the
        // constructor throws before any other field is set.
        byte check = (byte) ((data[headerOffset + 1] >>> 4) & 0xF);
		if (check != checkValue)
			throw new RuntimeException("Wrong level check for BitLevelSource: " + check);
		startX = (data[headerOffset] & 0xF);
		startY = ((data[headerOffset] >>> 4) & 0xF);
		orientation = (data[headerOffset + 1] & 0xF);
		trimBounds();
	}

	protected void trimBounds() {
		//trim width
		width = maxWidth;
		while (width > 0 && data[2 * (width - 1)] == 0 && data[2 * (width - 1) + 1] == 0) 
			width --;
		//trim height
		height = maxHeight;
		main: while (height > 0) {
			int byteIndex = (height - 1) / 4;
			// Row 5, for instance, is read from the column's second byte under the mask 0x3 << 2.
			int mask = 0x3 << (((height - 1) % 4) * 2);
			for (int x = width; x --> 0;)
				if ((data[2 * x + byteIndex] & mask) != 0)
					break main;
			height --;
		}
	}
	
	@Override
	public int width() {
		return width;
	}

	@Override
	public int height() {
		return height;
	}

	@Override
	public byte cellAt(int x, int y) {
		return (x < width && y < height ? (byte) ((data[2 * x + y / 4] >>> ((y % 4) * 2)) & 3) : 0);
	}

	@Override
	public int startX() {
		return startX;
	}

	@Override
	public int startY() {
		return startY;
	}

	@Override
	public int orientation() {
		return orientation;
	}

}
