package com.pelsatix.ttj.themes;

import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.animation.PSingleAnimationProvider;

/** Describes a phase of the multiphase jump. */
public class Hero3D$PJumpPhaseDescription implements Jsonable {
	/**
	 * The jumper alternates a description's left and right phases, and right may be null.
	 */
	PSingleAnimationProvider before;
	PSingleAnimationProvider jump;
	PSingleAnimationProvider after;
}
