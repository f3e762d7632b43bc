// Stand-in for libGDX's AnimationController: animation timing and end/loop callbacks (poses are not applied).
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.a.e.b;
import com.badlogic.gdx.graphics.a.e.c;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class AnimationController {
    /** current. */
    public b b;
    /** allowSameAnimation. */
    public boolean j;
    /** target. */
    public final ModelInstance k;
    private b previous;
    private float transitionTime, transitionTarget;

    public AnimationController(ModelInstance target) {
        k = target;
    }

    private b desc(String id, int loopCount, float speed, c listener) {
        if (id == null) return null;
        Animation animation = k.a(id);
        if (animation == null) throw new GdxRuntimeException("Unknown animation: " + id);
        b desc = new b();
        desc.b = animation;
        desc.a = listener;
        desc.g = loopCount;
        desc.c = speed;
        desc.f = animation.b;
        desc.d = speed < 0 ? desc.f : 0;
        return desc;
    }

    /** setAnimation(id) (once; null clears). */
    public void a(String id) {
        b desc = desc(id, 1, 1, null);
        if (b != null && desc != null && !j && b.b == desc.b) desc.d = b.d;
        b = desc;
    }

    /** animate(id, loopCount, speed, listener, transitionTime). */
    public void a(String id, int loopCount, float speed, c listener, float transition) {
        b desc = desc(id, loopCount, speed, listener);
        if (b == null) b = desc;
        else if (!j && desc != null && b.b == desc.b) {
            desc.d = b.d;
            b = desc;
        } else {
            previous = b;
            b = desc;
            transitionTime = 0;
            transitionTarget = transition;
        }
    }

    /** update(delta). */
    public void a(float delta) {
        if (previous != null && (transitionTime += delta) >= transitionTarget) previous = null;
        if (b == null || b.g == 0 || b.b == null) return;
        b.update(delta);
    }
}
