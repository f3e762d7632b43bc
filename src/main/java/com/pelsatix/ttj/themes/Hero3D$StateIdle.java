package com.pelsatix.ttj.themes;

import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.animation.AnimationSource;
import com.pelsatix.engine.animation.PRandomAnimationProvider;

/**
 * The idle state plays the win or lose animation once the game is over,
 *  otherwise the given animation or the idle animation.
 */
public class Hero3D$StateIdle extends HeroAnimator implements Jsonable {
	PRandomAnimationProvider anim;
	
	/**
	 * Runs when the state finishes and restarts without a default, so the idle animation repeats
	 * until the game is won or lost.
	 */
	@Override void apply() {
		playAnim((AnimationSource)null);
	}
	
	void playAnim(AnimationSource defaultAnim) {
		play(true);
		AnimationSource useAnim;
		// 1: the game is won, 2: the game is lost
		switch(hero.rules.cancelState()) {
			case 1:
				useAnim = hero.winAnim;  
				break;
			case 2:
				useAnim = hero.loseAnim; 
				break;
			default:
				useAnim = defaultAnim;
		}
		// A null winAnim or loseAnim also falls back to the idle animation.
		if(useAnim == null) {
			useAnim = anim;
		}
		playAnimation(useAnim);
	}
}
