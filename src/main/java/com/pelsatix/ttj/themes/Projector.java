/*
 * Maps a board cell index, a height offset and a scale to a ScreenPoint placement; BlockRenderer
 * calls it with scale 1.
 */
package com.pelsatix.ttj.themes;

public interface Projector
	{
		ScreenPoint project(float index_x, float index_y, float z_offset, float scale);
	}
