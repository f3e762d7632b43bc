package com.pelsatix.ttj.themes;

import com.pelsatix.engine.Jsonable;

/** Describes an entry in the multiphase jump. */
public class Hero3D$PJumpDescription implements Jsonable {
	int distance;
	/**
	 * Both arrays are base, slope and cap for evalCoeffs. Distance 3 gives a duration of 0.38.
	 */
	float[] durationCoeffs = {0.3f, 0.04f, 99f};
	float[] heightCoeffs = {00f, 0.3f, 5f};
	Hero3D$PJumpPhaseDescription left;
	Hero3D$PJumpPhaseDescription right;
}
