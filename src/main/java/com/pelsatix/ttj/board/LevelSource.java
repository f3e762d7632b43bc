/*
 * Read access to a level: its byte cells by x and y, its width and height, and its start cell and
 * orientation.
 */
package com.pelsatix.ttj.board;

/**
 * Read-only level with a cell grid, a start position and a start orientation.
 */
public interface LevelSource {
	byte cellAt(int x, int y);
	int width();
	int height();
	int startX();
	int startY();
	int orientation();
}
