/*
 * Plays the landing clip of the jumper's current phase, with a negated duration when the jump is
 * reversed, and apply hands the hero to its idle animation. jumper.backwards stays true from
 * startJumpLand until the next update.
 */
package com.pelsatix.ttj.themes;

import com.pelsatix.engine.animation.PAnimation;

class JumpLandState extends HeroAnimator {
    final Hero3D.Jumper jumper;

    JumpLandState(Hero3D.Jumper jumper) {
        this.jumper = jumper;
    }

    @Override
    void apply() {
        hero.stateIdle.playAnim(null);
    }

    final void startJumpLand() {
        super.play(true);
        final PAnimation anim = jumper.currentPhase.after.resolve();
        playClip(anim.id, jumper.reverse ? -anim.duration : anim.duration, anim.transition);
        jumper.backwards = true;
    }

    @Override
    void update(float delta) {
        super.update(delta);
        jumper.backwards = false;
    }
}
