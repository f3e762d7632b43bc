/*
 * Swings one worm sprite on an arc around a fixed centre while it wobbles radially and fades in
 * and out. respawn draws a random lifetime, scale, speed and wobble and resets age to 0; update
 * ages the worm, respawns it when its life ends, then sets opacity and position. The sprite field
 * must be assigned first.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.engine.sprite.SpriteState;

public class WormMotion {
    final OceanTheme.Worms worms;
    SpriteState sprite;
    float scale;
    float lifeTime;
    float age;

    float angle;
    float angularSpeed;
    float shakeAmp;
    float shakePhase;
    float shakeSpeed;
    float opacity;

    float angleMid;
    float angleHalfRange;

    public WormMotion(OceanTheme.Worms worms) {
        this.worms = worms;
    }

    void respawn() {
        lifeTime = MathUtils.random(worms.minLifeTime, worms.maxLifeTime);
        scale = MathUtils.random(worms.minScale, worms.maxScale);
        shakeAmp = MathUtils.random(worms.minShakeAmp, worms.maxShakeAmp);
        final float speed = MathUtils.random(worms.minSpeed, worms.maxSpeed);
        final float shakePath = MathUtils.random(worms.minShakePath, worms.maxShakePath);

        angleMid = (worms.angle1 + worms.angle2) * 0.5f;
        angleHalfRange = (worms.angle2 - worms.angle1) * 0.5f;
        // A full sine cycle sweeps the range twice: with angle1 0, angle2 90 and speed 45, the
        // rate is 90 degrees per second, one swing cycle every 4 seconds.
        angularSpeed = 360.0f * speed / (2.0f * (worms.angle2 - worms.angle1));
        shakeSpeed = 360.0f * speed / shakePath;
        age = 0.0f;
        angle = MathUtils.random(360.0f);
        shakePhase = MathUtils.random(360.0f);
        applyScale();
    }

    void applyScale() {
        sprite.setScale(worms.spriteScale * scale);
    }

    void update(float delta) {
        age += delta;

        if (age >= lifeTime) {
            respawn();
        }

        // Time to the nearer end of life; within fadeDuration of either end, opacity ramps
        // linearly with it, so a fresh respawn starts at 0.
        final float mix = Math.min(age, lifeTime - age);
        opacity = mix >= worms.fadeDuration ? worms.wormOpacity
                : mix * worms.wormOpacity * worms.fadeSpeed;

        angle += angularSpeed * delta;
        shakePhase += shakeSpeed * delta;

        final float currentAngle = angleMid + angleHalfRange * MathUtils.sinDeg(angle);
        final float currentShakeRadius = shakeAmp * MathUtils.sinDeg(shakePhase);
        final float fx = (currentShakeRadius + worms.R) * MathUtils.cosDeg(currentAngle);
        final float fy = (currentShakeRadius + worms.R) * MathUtils.sinDeg(currentAngle);
        sprite.setPosition(worms.offsetX + (fx + worms.XC) * worms.scale, worms.offsetY + (fy + -worms.YC) * worms.scale);
    }
}
