/*
 * Base for hero animation states. play makes this object the hero's current state and clears
 * finished, which onEnd sets again once a clip started with this listener ends. playClip runs a
 * clip once, at a speed chosen so it lasts target_time seconds, and subclasses define apply.
 */
package com.pelsatix.ttj.themes;

import com.pelsatix.engine.animation.AnimationSource;
import com.pelsatix.engine.animation.PAnimation;

abstract class HeroAnimator implements com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationListener {

	transient Hero3D hero;
	transient boolean finished;

	void bind(Hero3D hero) {
		this.hero = hero;
	}

	@Override
	public void onLoop(com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc animation) {

	}

	@Override
	public void onEnd(com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc animation) {
		finished = true;
	}

	void update(float delta_time) {
	}

	void playAnimation(AnimationSource source) {
		PAnimation animation = source.resolve();
		playClip(animation.id, animation.duration, animation.transition);
	}

	void playClip(String id, float target_time, float alpha_delta) {
		try {
			float speed = 1;
			if (target_time != 0) {
				// Speed stretches the clip to the requested time. For example, a 2 s clip with
				// target 0.5 plays at speed 4, and a target of 0 keeps native speed.
				speed = hero.animator.target.getAnimation(id).duration / target_time;
			}
			hero.animator.animate(id, 1, speed, this, alpha_delta);
		} catch (RuntimeException e) {
			throw new RuntimeException("Problem with animation " + id, e);
		}
	}

	com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc getState() {
		return hero.animator.current;
	}

	protected void play(boolean hero_ready) {
		finished = false;
		hero.state = this;
		hero.ready = hero_ready;
	}

	abstract void apply();
}
