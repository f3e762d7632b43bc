package com.pelsatix.ttj.themes;

import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.animation.PSingleAnimationProvider;

/**
 * The StateOuch doesn't do anything other than play an animation and return
 *  to the idle state.
 */
public class Hero3D$StateOuch extends HeroAnimator implements Jsonable {
	PSingleAnimationProvider anim;
	
	/**
	 * Once the hurt animation finishes, the hero returns to idle with no default animation.
	 */
	@Override void apply() {
		hero.stateIdle.playAnim(null);
	}
	
	final void playHurt() {
		play(true);
		playAnimation(anim);
	}
}
