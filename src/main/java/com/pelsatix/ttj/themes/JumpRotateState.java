package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.engine.animation.PAnimation;

/**
 * Airborne phase: moves the hero by delta towards origin with an arc in height, then lands exactly
 * on origin.
 */
class JumpRotateState extends HeroAnimator {
    final Hero3D.Jumper jumper;

    JumpRotateState(Hero3D.Jumper jumper) {
        this.jumper = jumper;
    }

    @Override
    void apply() {
        // Snaps to the end pose so landing does not depend on the r reached by the last update.
        hero.position.copyFrom(jumper.origin);
        hero.shadowScale = 1.0f;
        hero.world.onLand(jumper.origin.posX, jumper.origin.posY);
        jumper.fallState.startJumpLand();
    }

    final void startJumpRotate() {
        super.play(false);
        final PAnimation anim = jumper.currentPhase.jump.resolve();
        playClip(anim.id, jumper.reverse ? -jumper.jumpDuration : jumper.jumpDuration, anim.transition);
        // Take-off at the hero's grid point: the view starts the blocks' animation and ripples the
        // water there; apply ripples it at origin on landing.
        hero.world.onTakeOff(hero.position.posX, hero.position.posY);
    }

    @Override
    void update(float delta) {
        final com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc state = getState();
        // At r = 0 the hero stands exactly on origin, the same pose apply sets.
        float r = state.time / state.duration;
        if (!jumper.reverse) {
            r = 1.0f - r;
            // The rotation only changes during the last rotationDuration of the clip.
            float t = jumper.rotationDuration - state.time;
            if (t <= 0.0f) {
                hero.position.angle = jumper.origin.angle;
            } else {
                // t falls from rotationDuration to 0; at half of rotationDuration, half of
                // delta.rotation is still left to turn.
                hero.position.angle = jumper.origin.angle - t * jumper.delta.angle / jumper.rotationDuration;
            }
        } else {
            hero.position.angle = jumper.origin.angle - jumper.delta.angle * r;
        }

        hero.position.posX = jumper.origin.posX - jumper.delta.posX * r;
        hero.position.posY = jumper.origin.posY - jumper.delta.posY * r;
        // Height follows half a sine wave over the jump.
        hero.position.posZ = jumper.origin.posZ - jumper.delta.posZ * r + jumper.jumpHeight * MathUtils.sinDeg(180.0f * r);
        // Shadow is full size at both ends and zero mid-jump: r = 0.5 gives (cos 180 + 1) / 2 = 0.
        hero.shadowScale = (MathUtils.cosDeg(r * 360.0f) + 1.0f) / 2.0f;
    }
}
