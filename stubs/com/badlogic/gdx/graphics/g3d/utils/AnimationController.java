// Stand-in for libGDX's AnimationController: animation timing and end/loop callbacks (poses are not applied).
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class AnimationController {
    public AnimationDesc current;
    public boolean allowSameAnimation;
    public final ModelInstance target;
    private AnimationDesc previous;
    private float transitionTime, transitionTarget;

    public AnimationController(ModelInstance target) {
        this.target = target;
    }

    private AnimationDesc desc(String id, int loopCount, float speed, AnimationListener listener) {
        if (id == null) return null;
        Animation animation = target.getAnimation(id);
        if (animation == null) throw new GdxRuntimeException("Unknown animation: " + id);
        AnimationDesc desc = new AnimationDesc();
        desc.animation = animation;
        desc.listener = listener;
        desc.loopCount = loopCount;
        desc.speed = speed;
        desc.duration = animation.duration;
        desc.time = speed < 0 ? desc.duration : 0;
        return desc;
    }

    /** setAnimation(id) (once; null clears). */
    public void setAnimation(String id) {
        AnimationDesc desc = desc(id, 1, 1, null);
        if (current != null && desc != null && !allowSameAnimation && current.animation == desc.animation) desc.time = current.time;
        current = desc;
    }

    /** animate(id, loopCount, speed, listener, transitionTime). */
    public void animate(String id, int loopCount, float speed, AnimationListener listener, float transition) {
        AnimationDesc desc = desc(id, loopCount, speed, listener);
        if (current == null) current = desc;
        else if (!allowSameAnimation && desc != null && current.animation == desc.animation) {
            desc.time = current.time;
            current = desc;
        } else {
            previous = current;
            current = desc;
            transitionTime = 0;
            transitionTarget = transition;
        }
    }

    /** update(delta). */
    public void update(float delta) {
        // libGDX blends the previous animation into the pose during a transition; here previous
        // only waits out the transition time and is then dropped.
        if (previous != null && (transitionTime += delta) >= transitionTarget) previous = null;
        if (current == null || current.loopCount == 0 || current.animation == null) return;
        // Only the time and the loop and end callbacks advance; unlike libGDX, no pose is ever
        // applied to the target's nodes.
        current.update(delta);
    }

    public static class AnimationDesc {
        /** listener, animation. */
        public AnimationListener listener;
        public Animation animation;
        public float speed, time, offset, duration;
        /** loopCount (negative = forever). */
        public int loopCount;

        /** Advances the time; returns the time left over after the last loop ended, else 0. */
        public float update(float delta) {
            if (loopCount == 0 || animation == null) return delta;
            float diff = speed * delta;
            int loops = 1;
            if (Math.abs(duration) > 1e-6f) {
                time += diff;
                loops = (int) Math.abs(time / duration);
                if (time < 0) {
                    loops++;
                    while (time < 0)
                        time += duration;
                }
                time = Math.abs(time % duration);
            }
            for (int i = 0; i < loops; i++) {
                if (loopCount > 0) loopCount--;
                if (loopCount != 0 && listener != null) listener.onLoop(this);
                if (loopCount == 0) {
                    float left = (loops - 1 - i) * duration + (diff < 0 ? duration - time : time);
                    time = diff < 0 ? 0 : duration;
                    if (listener != null) listener.onEnd(this);
                    return left;
                }
            }
            return 0;
        }
    }

    public interface AnimationListener {
        void onEnd(AnimationDesc animation);

        void onLoop(AnimationDesc animation);
    }
}
