/*
 * Holds a position and a heading angle in degrees. setDelta gives stop minus start with the angle
 * wrapped so it takes the shorter turn. For example, start 350 and stop 10 give -340, then 20.
 */
package com.pelsatix.ttj.themes;

public class Pose {
	public float posX;
	public float posY;
	public float posZ;
	public float angle;

	public void copyFrom(Pose startPose) {
		posX = startPose.posX;
		posY = startPose.posY;
		posZ = startPose.posZ;
		angle = startPose.angle;
	}

	public void setDelta(Pose stopPose, Pose startPose) {
		posX = stopPose.posX - startPose.posX;
		posY = stopPose.posY - startPose.posY;
		posZ = stopPose.posZ - startPose.posZ;
		angle = stopPose.angle - startPose.angle;
		// keep the angle difference within [-180, 180]
		if (angle > 180f) {
			angle -= 360f;
		}
		if (angle < -180f) {
			angle += 360f;
		}
	}
}
