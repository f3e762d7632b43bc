package com.pelsatix.ttj.themes;

import com.pelsatix.engine.Jsonable;

/**
 * The jumper plays out the animation phases of a jump from the previous pose
 *  to the hero's current position.
 */
public class Hero3D$Jumper implements Jsonable {
	Hero3D$PJumpDescription[] jumps;
	float rotationDuration;
	
	/** parent reference */
	transient Hero3D hero;
	/** Jump parameters */
	transient int jumpCount, jumpDistance;
	transient float jumpDuration, jumpHeight;
	transient Hero3D$PJumpPhaseDescription currentPhase;
	transient boolean reverse, backwards;
	
	final transient JumpPrepareState riseState = new JumpPrepareState(this);
	final transient JumpRotateState peakState = new JumpRotateState(this);
	final transient JumpLandState fallState = new JumpLandState(this);
	final transient Pose origin = new Pose();
	final transient Pose delta = new Pose();
	
	void init(Hero3D hero, boolean reverse) {
		this.hero = hero;
		riseState.bind(hero);
		peakState.bind(hero);
		fallState.bind(hero);
		this.reverse = reverse;
	}
	
	void jump(Pose pose0) {
		origin.copyFrom(pose0);
		delta.setDelta(origin, hero.position);
		// The larger axis offset is rounded, so an offset of (3.0, 0.4) gives 3.
		jumpDistance = Math.round(Math.max(Math.abs(delta.posX), Math.abs(delta.posY)));
		
		// take the last entry whose distance fits, else the first entry
		Hero3D$PJumpDescription j = null;
		// jumps needs at least one entry, or j stays null.
		int os = jumps.length;
		while(os-- > 0) {
			j = jumps[os];
			if(j.distance <= jumpDistance) break;
		}
		
		// set up the phase by alternating between jump 'outs'.
		currentPhase = ((jumpCount&1) != 0 && j.right != null) ? j.right : j.left;
		++jumpCount;
		jumpHeight = Hero3D.evalCoeffs(j.heightCoeffs, jumpDistance);
		jumpDuration = Hero3D.evalCoeffs(j.durationCoeffs, jumpDistance);
		
		// Backwards jumps skip the prepare phase and start at the rotate state.
		if(backwards) peakState.startJumpRotate();
		else riseState.startJumpPrepare();
	}
}
