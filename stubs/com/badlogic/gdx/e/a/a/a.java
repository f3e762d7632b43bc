// Stand-in for libGDX's Actions (obfuscated name a; takes the obfuscated Interpolation math.d, a subtype of the real one).
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.BasicActions;

public final class a extends Actions {
    private a() {
    }

    /** fadeIn. */
    public static Action b(float duration, Interpolation interpolation) {
        return BasicActions.alpha(1, duration, interpolation);
    }

    /** color (instant). */
    public static Action a(Color color) {
        return BasicActions.color(color, 0, null);
    }

    /** moveTo. */
    public static Action a(float x, float y, float duration, Interpolation interpolation) {
        return BasicActions.moveTo(x, y, duration, interpolation);
    }

    /** rotateBy. */
    public static Action b(float degrees, float duration, Interpolation interpolation) {
        return BasicActions.rotateBy(degrees, duration, interpolation);
    }
}
