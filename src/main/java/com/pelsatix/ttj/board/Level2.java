package com.pelsatix.ttj.board;

/**
 * Read-only level with a cell grid, a start position and a start orientation.
 */
public interface Level2 {
	byte cellAt(int x, int y);
	int width();
	int height();
	int startX();
	int startY();
	int orientation();
}
