/*
 * Serves as the base Actor for leaf widgets that take part in LayoutBuilder layout. It returns
 * itself and its builder, and layout() only sets bounds and origin, ignoring base.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class LayoutActor extends Actor implements LayoutHost
{
    public final LayoutBuilder layout = new LayoutBuilder(this);

    @Override
    public Actor getActor()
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
        this.setBounds(x, y, width, height);
        this.setOrigin(dpx, dpy);
    }
}
