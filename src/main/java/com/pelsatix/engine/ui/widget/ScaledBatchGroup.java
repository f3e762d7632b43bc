/*
 * Lays out LayoutHost children by anchoring each one to one of nine points of the group's
 * rectangle. Every size, offset and margin from the child's LayoutBuilder is multiplied by the
 * base scale passed to layout(). layout() records that scale, refills the anchor table and
 * positions the existing children; children added later through addNode() are positioned at once
 * only if layout() has already run. When a texture batch is set, drawChildren() wraps the incoming
 * batch in a SelectiveSpriteBatch and draws the children twice through it.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.pelsatix.engine.TextureAtlasAsset;
import com.pelsatix.engine.sprite.SelectiveSpriteBatch;

public class ScaledBatchGroup extends Group implements LayoutHost
{
    public final LayoutBuilder layout = new LayoutBuilder(this);
    /**
     * False until the first layout(); before then addNode() only adds the actor.
     */
    protected boolean laidOut;
    protected float scale;
    /**
     * Nine anchor entries of four floats each. builder.cells is used as the index of an entry's
     * first float, so it has to be a multiple of 4 from 0 to 32.
     */
    protected final float[] vertices;
    private SelectiveSpriteBatch transformBatch;

    public ScaledBatchGroup()
    {
        // nine anchor points, each as x, y and the fractions of the child's size to subtract
        this.vertices = new float[36];
        this.layout.margin(0);
        // The group itself never takes hits; only its children do.
        this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.childrenOnly);
    }

    public void setRenderContext(TextureAtlasAsset context)
    {
        // peek() returns the last texture of the atlas, so only that page is passed on.
        this.setBatch(context.getAtlas().getTextures().peek());
    }

    public void setBatch(Texture batch)
    {
        this.transformBatch = new SelectiveSpriteBatch(batch);
    }

    /**
     * Return the backing actor for this layout
     */
    @Override
    public Actor getActor()
    {
        return this;
    }

    /**
     * Return the LayoutBuilder for this actor
     */
    @Override
    public LayoutBuilder getLayout()
    {
        return this.layout;
    }

    public void addNode(LayoutHost host)
    {
        // Null hosts are skipped; any other host's actor is added, but positioned now only once a
        // layout has happened.
        if (host != null)
        {
            this.addActor(host.getActor());

            if (this.laidOut)
            {
                this.positionChild(host);
            }
        }
    }

    public void addNodes(LayoutHost... hosts)
    {
        for (LayoutHost host : hosts)
        {
            this.addNode(host);
        }
    }

    public void addItem(LayoutBuilder layout)
    {
        this.addNode(layout.host);
    }

    public void addItems(LayoutBuilder... layouts)
    {
        for (LayoutBuilder layout : layouts)
        {
            if (layout != null)
            {
                this.addNode(layout.host);
            }
        }
    }

    @Override
    public void layout(float x, float y, float width, float height, float dpx, float dpy, float base)
    {
        this.laidOut = true;
        this.scale = base;
        this.setBounds(x, y, width, height);
        this.setOrigin(dpx, dpy);
        // Anchors are in local coordinates, from (0, 0) to the group's size.
        this.fillQuad(0, 0, 0, width, height);

        // Children that are not LayoutHost keep whatever position they already have.
        for (Actor child : this.getChildren())
        {
            if (child instanceof LayoutHost)
            {
                this.positionChild(((LayoutHost) child));
            }
        }
    }

    public void positionChild(LayoutHost host)
    {
        LayoutBuilder builder = host.getLayout();
        int cell = builder.cells;

        // A positive size is absolute in base units; zero or a negative size is relative to the
        // group. With scale 40, sizeX 2 gives 80, sizeX -1 in a 400-wide group gives 360, and
        // sizeX 0 gives the full 400.
        float width = builder.sizeX > 0 ? this.scale * builder.sizeX : this.getWidth() + this.scale * builder.sizeX;
        // Anchor x, minus the entry's fraction of the child width, plus offset and left margin.
        // For the top-right entry (x 400, fraction 1), width 80, offsetX 0, marginLeft 0.1 and
        // scale 40: 400 - 80 + 4 = 324.
        float left = this.vertices[cell] - this.vertices[cell + 2] * width + this.scale * (builder.offsetX + builder.marginLeft);
        // Margins shrink the width only after left is computed, so anchor alignment uses the
        // unshrunk width.
        width = width - this.scale * (builder.marginLeft + builder.marginRight);

        float height = builder.sizeY > 0 ? this.scale * builder.sizeY : this.getHeight() + this.scale * builder.sizeY;
        // Vertical placement works the same way with y growing upward: marginBottom moves the
        // child up, and both vertical margins shrink it.
        float top = this.vertices[cell + 1] - this.vertices[cell + 3] * height + this.scale * (builder.offsetY + builder.marginBottom);
        height = height - this.scale * (builder.marginBottom + builder.marginTop);

        // The child's origin is anchorX and anchorY as fractions of its final size.
        host.layout(left, top, width, height, width * builder.anchorX, height * builder.anchorY, this.scale);
    }

    /**
     * Writes nine entries starting at vi. The top row is at y2, the middle row at the centre and
     * the bottom row at y, each row left to right. The fractions 0, 0.5 and 1 align the child's
     * matching edge or centre to the point.
     */
    protected void fillQuad(int vi, float x, float y, float x2, float y2)
    {
        float centerX = (x + x2) * 0.5f;
        float centerY = (y + y2) * 0.5f;

        this.vertices[vi++] = x;
        this.vertices[vi++] = y2;
        this.vertices[vi++] = 0;
        this.vertices[vi++] = 1;
        this.vertices[vi++] = centerX;
        this.vertices[vi++] = y2;
        this.vertices[vi++] = 0.5f;
        this.vertices[vi++] = 1;
        this.vertices[vi++] = x2;
        this.vertices[vi++] = y2;
        this.vertices[vi++] = 1;
        this.vertices[vi++] = 1;
        this.vertices[vi++] = x;
        this.vertices[vi++] = centerY;
        this.vertices[vi++] = 0;
        this.vertices[vi++] = 0.5f;
        this.vertices[vi++] = centerX;
        this.vertices[vi++] = centerY;
        this.vertices[vi++] = 0.5f;
        this.vertices[vi++] = 0.5f;
        this.vertices[vi++] = x2;
        this.vertices[vi++] = centerY;
        this.vertices[vi++] = 1;
        this.vertices[vi++] = 0.5f;
        this.vertices[vi++] = x;
        this.vertices[vi++] = y;
        this.vertices[vi++] = 0;
        this.vertices[vi++] = 0;
        this.vertices[vi++] = centerX;
        this.vertices[vi++] = y;
        this.vertices[vi++] = 0.5f;
        this.vertices[vi++] = 0;
        this.vertices[vi++] = x2;
        this.vertices[vi++] = y;
        this.vertices[vi++] = 1;
        this.vertices[vi] = 0;
    }

    protected void onAct(float delta)
    {
    }

    @Override
    public void act(float f)
    {
        // A hidden group with queued actions still acts, so a sequence that shows it again can
        // run. Otherwise neither the group, its children nor onAct advance.
        if (this.isVisible() || this.getActions().size != 0)
        {
            super.act(f);
            // onAct runs only after super.act and only under the same condition.
            onAct(f);
        }
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha)
    {
        // An incoming SelectiveSpriteBatch means an enclosing group has already wrapped the batch,
        // so nested groups draw straight through it.
        if (this.transformBatch != null && !(batch instanceof SelectiveSpriteBatch))
        {
            this.transformBatch.setDelegate(batch);
            // Children are drawn twice: once with the batch's selection as it stands, then again
            // after disableSelection(). The delegate is cleared afterwards.
            super.drawChildren(this.transformBatch, parentAlpha);
            this.transformBatch.disableSelection();
            super.drawChildren(this.transformBatch, parentAlpha);
            this.transformBatch.clearDelegate();
        }
        else
        {
            super.drawChildren(batch, parentAlpha);
        }
    }
}
