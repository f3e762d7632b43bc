// Stand-in for libGDX's Actions (obfuscated name a; takes the obfuscated Interpolation math.d).
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.BasicActions;

public final class a {
    private a() {
    }

    /** sequence. */
    public static p a(Action... actions) {
        return BasicActions.sequence(actions);
    }

    /** parallel. */
    public static p b(Action a, Action b) {
        return BasicActions.parallel(a, b);
    }

    /** delay. */
    public static Action b(float duration) {
        return BasicActions.delay(duration);
    }

    /** repeat (-1 = forever). */
    public static Action a(int count, Action action) {
        return BasicActions.repeat(count, action);
    }

    /** run. */
    public static Action a(Runnable runnable) {
        return BasicActions.run(runnable);
    }

    /** show. */
    public static Action a() {
        return BasicActions.visible(true);
    }

    /** hide. */
    public static Action b() {
        return BasicActions.visible(false);
    }

    /** fadeIn. */
    public static Action b(float duration, d interpolation) {
        return BasicActions.alpha(1, duration, interpolation);
    }

    /** fadeOut. */
    public static Action a(float duration, d interpolation) {
        return BasicActions.alpha(0, duration, interpolation);
    }

    /** color (instant). */
    public static Action a(Color color) {
        return BasicActions.color(color, 0, null);
    }

    /** scaleTo. */
    public static Action b(float x, float y, float duration, d interpolation) {
        return BasicActions.scaleTo(x, y, duration, interpolation);
    }

    /** moveTo. */
    public static Action a(float x, float y, float duration, d interpolation) {
        return BasicActions.moveTo(x, y, duration, interpolation);
    }

    /** moveBy. */
    public static Action c(float dx, float dy, float duration, d interpolation) {
        return BasicActions.moveBy(dx, dy, duration, interpolation);
    }

    /** rotateBy. */
    public static Action b(float degrees, float duration, d interpolation) {
        return BasicActions.rotateBy(degrees, duration, interpolation);
    }
}
