/*
 * Moves one fish sprite along circular arcs that start just beyond one edge of the area and end
 * beyond the opposite edge. resetPath draws a random scale, speed and bend, retries until the
 * arc's midpoint lies inside the area, and derives a constant angular speed; update advances along
 * the arc, draws a new arc once endAngle is passed, and places the sprite facing along the tangent
 * with a sine wobble. The sprite field must be assigned before either method runs.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.engine.sprite.SpriteState;

public class FishMotion {
    final OceanTheme.Fishes fishes;
    SpriteState sprite;
    float scale;
    float centerX;
    float centerY;
    float radius;

    float direction;
    float angle;
    float endAngle;
    float angularSpeed;

    float swimPhase;
    float swimSpeed;
    float margin;

    public FishMotion(OceanTheme.Fishes fishes) {
        this.fishes = fishes;
    }

    // Picks a circular arc between two opposite edges whose midpoint lies inside the bounds.
    void resetPath() {
        scale = MathUtils.random(fishes.minScale, fishes.maxScale);
        float flatness = MathUtils.random(0.0f, fishes.maxTrajectoryFlatness);
        float speed = MathUtils.random(fishes.minSpeed, fishes.maxSpeed);
        // Edge points sit this far outside the area: twice the larger original sprite dimension
        // times baseSpriteScale.
        margin = fishes.baseSpriteScale * 2.0f * Math.max(sprite.getSprite().originalWidth, sprite.getSprite().originalHeight);

        while (true) {
            final int side = MathUtils.random(3);
            // Sides 0 and 2 are the bottom and top edges, 1 and 3 the left and right, so adding 2
            // modulo 4 gives the opposite edge.
            final int side2 = (side + 2) & 0x3;
            final float x1 = edgeX(side), y1 = edgeY(side);
            final float x2 = edgeX(side2), y2 = edgeY(side2);

            direction = (MathUtils.randomBoolean() ? 1.0f : -1.0f);
            // The centre is the chord midpoint pushed along the chord's perpendicular by flatness
            // times the chord length; flatness 0 gives a half circle whose radius is half the
            // chord.
            centerX = (x1 + x2) * 0.5f - direction * flatness * (y2 - y1);
            centerY = (y1 + y2) * 0.5f + direction * flatness * (x2 - x1);

            final float xo1 = x1 - centerX, yo1 = y1 - centerY;
            final float xo2 = x2 - centerX, yo2 = y2 - centerY;

            radius = (float)Math.sqrt(xo1 * xo1 + yo1 * yo1);
            angle = MathUtils.atan2(yo1, xo1) * 57.295776f;
            endAngle = MathUtils.atan2(yo2, xo2) * 57.295776f;

            // A sweep against direction is wrapped below, which moves its midpoint by 180 degrees.
            final float midAngle = (angle + endAngle) * 0.5f + ((endAngle - angle) * direction < 0.0f ? 180.0f : 0.0f);
            final float mx = centerX + radius * MathUtils.cosDeg(midAngle);
            final float my = centerY + radius * MathUtils.sinDeg(midAngle);

            if (mx < 0 || mx >= fishes.areaWidth || my < 0 || my >= fishes.areaHeight)
                continue;

            float deltaAngle = endAngle - angle;
            // Makes the sweep run the way direction says: with direction 1, angle 170 and endAngle
            // -10, deltaAngle -180 becomes 180 and endAngle 350, and the midpoint tested above was
            // 80 + 180 = 260.
            if ((direction > 0.0f && deltaAngle < 0.0f) || (direction < 0.0f && deltaAngle > 0.0f)) {
                deltaAngle = deltaAngle + 360.0f * direction;
                endAngle = endAngle + 360.0f * direction;
            }
            final float length = 6.2831855f * radius * Math.abs(deltaAngle) / 360.0f;
            // Degrees per second that give a travel speed along the arc of speed times scale.
            angularSpeed = deltaAngle * scale * speed / length;
            swimPhase = 0.0f;
            swimSpeed = scale * 360.0f * speed / fishes.swimPath;
            break;
        }

        applyScale();
    }

    public float edgeX(int side) {
        switch (side) {
            case 1:
                return -margin;
            default:
                return MathUtils.random(0, fishes.areaWidth);
            case 3:
                return fishes.areaWidth + margin;
        }
    }

    public float edgeY(int side) {
        switch (side) {
            case 0:
                return -margin;
            case 2:
                return fishes.areaHeight + margin;
            default:
                return MathUtils.random(0, fishes.areaHeight);
        }
    }

    void applyScale() {
        sprite.setScale(fishes.spriteScale * scale * fishes.generalFishSpriteScale);
    }

    void update(float delta) {
        angle += angularSpeed * delta;
        swimPhase += swimSpeed * delta;

        // Crossing endAngle starts a new arc at once, and the position below already uses it.
        if ((direction > 0.0f && angle > endAngle) || (direction < 0.0f && angle < endAngle))
            resetPath();

        float fx = centerX + radius * MathUtils.cosDeg(angle);
        float fy = centerY + radius * MathUtils.sinDeg(angle);
        float fk = angle + 90.0f * direction;

        float p = fishes.swimAngleAmp * MathUtils.sinDeg(swimPhase);
        sprite.setRotation(fk + p);
        sprite.setPosition(fishes.offsetX + fx * fishes.scale, fishes.offsetY + fy * fishes.scale);
    }
}
