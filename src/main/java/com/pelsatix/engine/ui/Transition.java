/*
 * Steps a transition forward or back per frame, reports completion, draws it.
 */
package com.pelsatix.engine.ui;

public interface Transition
{
    void reset();

    void update(float delta, boolean forward);

    boolean isFinished();

    void draw();
}
