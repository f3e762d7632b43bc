package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.e.a.b_2;

/**
 * Base leaf for layouts. It applies the given bounds and dpx, dpy; base is ignored.
 */
public class LayoutActor extends b_2 implements LayoutHost
{
    public final LayoutBuilder layout = new LayoutBuilder(this);

    @Override
    public b_2 getActor()
    {
        return this;
    }

    @Override
    public LayoutBuilder getLayout()
    {
        return this.layout;
    }

    @Override
    public void layout(float x, float y, float width, float height, float dpx, float dpy, float base)
    {
        this.a(x, y, width, height);
        this.b(dpx, dpy);
    }
}
