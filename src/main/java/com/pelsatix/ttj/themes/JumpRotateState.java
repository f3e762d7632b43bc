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
        hero.position.set(jumper.origin);
        hero.shadowScale = 1.0f;
        hero.marker.setPosition(jumper.origin.x, jumper.origin.y);
        jumper.fallState.startJumpBack();
    }

    final void startJumpRotate() {
        super.play(false);
        final PAnimation anim = jumper.currentPhase.jump.resolve();
        playClip(anim.id, jumper.reverse ? -jumper.jumpDuration : jumper.jumpDuration, anim.transition);
        // apply later resets the marker to origin, replacing this shift.
        hero.marker.translate(hero.position.x, hero.position.y);
    }

    @Override
    void update(float delta) {
        final com.badlogic.gdx.graphics.a.e.b state = getState();
        // At r = 0 the hero stands exactly on origin, the same pose apply sets.
        float r = state.d / state.f;
        if (!jumper.reverse) {
            r = 1.0f - r;
            // The rotation only changes during the last rotationDuration of the clip.
            float t = jumper.rotationDuration - state.d;
            if (t <= 0.0f) {
                hero.position.rotation = jumper.origin.rotation;
            } else {
                // t falls from rotationDuration to 0; at half of rotationDuration, half of
                // delta.rotation is still left to turn.
                hero.position.rotation = jumper.origin.rotation - t * jumper.delta.rotation / jumper.rotationDuration;
            }
        } else {
            hero.position.rotation = jumper.origin.rotation - jumper.delta.rotation * r;
        }

        hero.position.x = jumper.origin.x - jumper.delta.x * r;
        hero.position.y = jumper.origin.y - jumper.delta.y * r;
        // Height follows half a sine wave over the jump.
        hero.position.z = jumper.origin.z - jumper.delta.z * r + jumper.jumpHeight * MathUtils.sinDeg(180.0f * r);
        // Shadow is full size at both ends and zero mid-jump: r = 0.5 gives (cos 180 + 1) / 2 = 0.
        hero.shadowScale = (MathUtils.cosDeg(r * 360.0f) + 1.0f) / 2.0f;
    }
}
