// Stand-in for libGDX's built-in scene2d actions (delay, repeat, run, visible, removeActor, alpha, color, scale, move, rotate).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class BasicActions {
    private BasicActions() {
    }

    /** An action that does its work once and is done. */
    private abstract static class Instant extends Action {
        private boolean done;

        @Override
        public boolean act(float delta) {
            if (!done) {
                done = true;
                run();
            }
            return true;
        }

        @Override
        public void restart() {
            done = false;
        }

        abstract void run();
    }

    /** Moves by a fraction of the total on each update (libGDX's RelativeTemporalAction). */
    private abstract static class Relative extends TemporalAction {
        private float last;

        Relative(float duration, Interpolation interpolation) {
            super(duration, interpolation);
        }

        @Override
        protected void begin() {
            last = 0;
        }

        @Override
        protected void update(float percent) {
            step(percent - last);
            last = percent;
        }

        abstract void step(float delta);
    }

    public static ParallelAction sequence(Action... actions) {
        ParallelAction sequence = new SequenceAction();
        for (Action action : actions)
            sequence.addAction(action);
        return sequence;
    }

    public static ParallelAction parallel(Action... actions) {
        ParallelAction parallel = new ParallelAction();
        for (Action action : actions)
            parallel.addAction(action);
        return parallel;
    }

    public static Action delay(final float duration) {
        return new Action() {
            private float time;

            @Override
            public boolean act(float delta) {
                time += delta;
                return time >= duration;
            }

            @Override
            public void restart() {
                time = 0;
            }
        };
    }

    /** repeat; count -1 repeats forever. */
    public static Action repeat(final int count, final Action action) {
        return new Action() {
            private int executed;

            @Override
            public void setActor(Actor actor) {
                super.setActor(actor);
                action.setActor(actor);
            }

            @Override
            public boolean act(float delta) {
                if (executed == count) return true;
                if (action.act(delta)) {
                    if (count > 0) executed++;
                    if (executed == count) return true;
                    action.restart();
                }
                return false;
            }

            @Override
            public void restart() {
                executed = 0;
                action.restart();
            }
        };
    }

    public static Action run(final Runnable runnable) {
        return new Instant() {
            void run() {
                runnable.run();
            }
        };
    }

    public static Action visible(final boolean visible) {
        return new Instant() {
            void run() {
                actor.setVisible(visible);
            }
        };
    }

    public static Action removeActor() {
        return new Instant() {
            void run() {
                actor.remove();
            }
        };
    }

    public static Action alpha(final float alpha, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float start;

            @Override
            protected void begin() {
                start = actor.getColor().a;
            }

            @Override
            protected void update(float percent) {
                actor.getColor().a = start + (alpha - start) * percent;
            }
        };
    }

    public static Action color(final Color end, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private final Color start = new Color();

            @Override
            protected void begin() {
                start.set(actor.getColor());
            }

            @Override
            protected void update(float percent) {
                // Reads end live at each update, so later changes to the passed Color alter the
                // action; libGDX's ColorAction copies the end color when it is set.
                actor.getColor().set(start.r + (end.r - start.r) * percent, start.g + (end.g - start.g) * percent,
                        start.b + (end.b - start.b) * percent, start.a + (end.a - start.a) * percent);
            }
        };
    }

    public static Action scaleTo(final float x, final float y, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = actor.getScaleX();
                startY = actor.getScaleY();
            }

            @Override
            protected void update(float percent) {
                actor.setScale(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    public static Action moveTo(final float x, final float y, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = actor.getX();
                startY = actor.getY();
            }

            @Override
            protected void update(float percent) {
                actor.setPosition(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }

    public static Action moveBy(final float dx, final float dy, float duration, Interpolation interpolation) {
        return new Relative(duration, interpolation) {
            void step(float delta) {
                actor.setPosition(actor.getX() + dx * delta, actor.getY() + dy * delta);
            }
        };
    }

    public static Action rotateTo(final float degrees, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            private float start;

            @Override
            protected void begin() {
                start = actor.getRotation();
            }

            @Override
            protected void update(float percent) {
                actor.setRotation(start + (degrees - start) * percent);
            }
        };
    }

    public static Action rotateBy(final float degrees, float duration, Interpolation interpolation) {
        return new Relative(duration, interpolation) {
            void step(float delta) {
                actor.setRotation(actor.getRotation() + degrees * delta);
            }
        };
    }
}
