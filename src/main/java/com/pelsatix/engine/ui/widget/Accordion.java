/*
 * Builds an expandable widget: a header that, when clicked, slides a fixed set of child actors out
 * from under itself, and slides them back on the next click. Children move left, right, down or
 * up. The constructor stacks the visible children and then the header into the group, and
 * collapses the children at once without animation. layout() gives the header and every child the
 * same rectangle. It works out a per-step offset from that size, the builder's margins and the
 * base scale, and reapplies an expanded state so the new offsets take effect. setExpanded() moves
 * child i to offset times (i + 1), either directly or with staggered move and fade actions.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class Accordion extends Group implements LayoutHost
{
    /**
     * Length in seconds of each child's move and fade when the change is animated.
     */
    public float duration = 0.5f;
    /**
     * Extra delay in seconds between successive children: child i waits stagger * i when
     * expanding, and the order reverses when collapsing.
     */
    public float stagger = 0.05f;

    public final IconLabel header;
    public final LayoutBuilder layout = new LayoutBuilder(this);

    /**
     * Starts true so that the setExpanded(false, false) at the end of the constructor sees a
     * change and really collapses the children.
     */
    protected boolean expanded = true;
    protected final int direction;

    /**
     * Holds every constructor argument by position, including entries that were null or invisible
     * and so were never added to the group.
     */
    protected final Actor[] children;
    protected final int childCount;

    /**
     * Distance between neighbouring children along the slide axis, set by layout(). Both values
     * stay 0 until layout() runs, so an earlier expand leaves every child at (0, 0).
     */
    protected float offsetX, offsetY;

    public Accordion(int dir, TextureAtlas.AtlasRegion icon, TextureAtlas.AtlasRegion descendingIcon, Actor... children)
    {
        this.layout.size(1);
        this.direction = dir;
        this.children = children;
        this.childCount = children.length;

        // Adding from last to first puts the last child lowest in the group's draw order, so
        // earlier children draw over later ones.
        for (int i = children.length - 1; i >= 0; i--)
        {
            Actor child = children[i];

            if (child != null && child.isVisible())
            {
                this.addActor(child);
            }
        }

        // Each region is copied into a new AtlasRegion, so the header holds its own region objects
        // rather than the ones passed in.
        this.header = new IconLabel(new TextureAtlas.AtlasRegion(icon), new TextureAtlas.AtlasRegion(descendingIcon));
        // The header is added after every child, so it draws on top of them and scene2d
        // hit-testing reaches it first while the children sit under it at (0, 0).
        this.addActor(this.header);
        this.header.listener = new Hideable()
        {
            @Override
            public void onClick()
            {
                Accordion.this.setExpanded(!Accordion.this.expanded, true);
            }
        };

        this.setExpanded(false, false);
    }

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
        // The header fills the whole accordion at local (0, 0), with dpx and dpy as its origin.
        this.setBounds(x, y, width, height);
        this.header.setBounds(0, 0, width, height);
        this.header.setOrigin(dpx, dpy);

        // 0: left, 1: right, 3: down, anything else: up
        switch (this.direction)
        {
            case 0:
                // Example for direction 0: width 100, marginLeft and marginRight 0.1 each and base
                // 50 give offsetX = -(100 + 0.2 * 50) = -110.
                this.offsetX = -((width + (this.layout.marginLeft + this.layout.marginRight) * base));
                this.offsetY = 0;
                break;
            case 1:
                this.offsetX = (width + (this.layout.marginLeft + this.layout.marginRight) * base);
                this.offsetY = 0;
                break;
            case 3:
                this.offsetX = 0;
                // Vertical steps use height and the top and bottom margins the same way; direction
                // 3 goes down, so the value is negative.
                this.offsetY = -(height + (this.layout.marginTop + this.layout.marginBottom) * base);
                break;
            default:
                this.offsetX = 0;
                this.offsetY = (height + (this.layout.marginTop + this.layout.marginBottom) * base);
                break;
        }

        for (int i = this.childCount - 1; i >= 0; i--)
        {
            Actor child = this.children[i];

            if (child instanceof LayoutHost)
            {
                ((LayoutHost) child).layout(0, 0, width, height, dpx, dpy, base);
            }
            else
            {
                child.setWidth(width);
                child.setHeight(height);
                child.setOrigin(dpx, dpy);
            }
        }

        // setExpanded() does nothing when the state is unchanged, so the flag is cleared first to
        // force the children onto the new offsets. This also cancels running actions and snaps the
        // children without animation.
        if (expanded)
        {
            this.expanded = false;
            this.setExpanded(true, false);
        }
    }

    public void setExpanded(boolean expand, boolean animate)
    {
        if (this.expanded != expand)
        {
            this.expanded = expand;
            // The header icon's index is 1 while expanded and 0 while collapsed.
            this.header.icon.index = expand ? 1 : 0;

            for (int i = 0; i < this.childCount; i++)
            {
                Actor child = this.children[i];

                // Clearing actions first stops a sequence left running by an earlier toggle. The
                // new move and fade then start from the child's current position and alpha.
                child.clearActions();

                if (this.expanded)
                {
                    // Child i goes i + 1 steps out, so with offsetX 110 three children land at x =
                    // 110, 220 and 330.
                    float dx = this.offsetX * (i + 1);
                    float dy = this.offsetY * (i + 1);

                    if (animate)
                    {
                        // show() runs before the delay, so the child is visible while it fades in.
                        // With the default stagger, three children start after 0, 0.05 and 0.1
                        // seconds.
                        child.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.show(),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(this.stagger * i),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                                        com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(dx, dy, this.duration, com.badlogic.gdx.math.Interpolation.sineOut),
                                        com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(this.duration, com.badlogic.gdx.math.Interpolation.sineOut))));
                    }
                    else
                    {
                        child.setVisible(true);
                        child.setPosition(dx, dy);
                        child.getColor().a = 1;

                    }
                }
                else
                {
                    if (animate)
                    {
                        child.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(this.stagger * (this.childCount - i - 1)),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                                        com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 0, this.duration, com.badlogic.gdx.math.Interpolation.sineIn),
                                        com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(this.duration, com.badlogic.gdx.math.Interpolation.sineIn)),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.hide()));
                    }
                    else
                    {
                        child.setPosition(0, 0);
                        child.getColor().a = 0;
                        child.setVisible(false);
                    }
                }
            }
        }
    }

    public boolean isExpanded()
    {
        return this.expanded;
    }
}
