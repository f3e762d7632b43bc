/*
 * Placement from Projector: BlockRenderer translates by the offsets and rotates non-still variants
 * by spin about x and tilt about -y.
 */
package com.pelsatix.ttj.themes;

public class ScreenPoint
	{
		float offsetX;
		float offsetY;
		float offsetZ;
		float tilt;
		float spin;
	}
