/*
 * Plays the clip that precedes the jump, with a negated duration when reversed; apply then starts
 * the rotate clip through jumper.peakState.
 */
package com.pelsatix.ttj.themes;

import com.pelsatix.engine.animation.PAnimation;

class JumpPrepareState extends HeroAnimator {
    final Hero3D.Jumper jumper;

    JumpPrepareState(Hero3D.Jumper jumper) {
        this.jumper = jumper;
    }

    final void startJumpPrepare() {
        super.play(false);
        final PAnimation anim = jumper.currentPhase.before.resolve();
        playClip(anim.id, jumper.reverse ? -anim.duration : anim.duration, anim.transition);
    }

    @Override
    void apply() {
        jumper.peakState.startJumpRotate();
    }
}
