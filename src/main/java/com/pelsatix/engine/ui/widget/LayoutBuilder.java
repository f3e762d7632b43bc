/*
 * Mutable, chainable set of layout parameters owned by one host: cell count, size, offset, anchor
 * and four margins, with each setter returning the same builder. Defaults are 16 cells, a centred
 * anchor of 0.5, zero size and offset, and margins equal to the splash spacing. The constructor is
 * package-private, so only this package creates builders.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.pelsatix.core.MainGame;

public final class LayoutBuilder
{
    public int cells;
    public float sizeX, sizeY;
    public float offsetX, offsetY;
    public float anchorX, anchorY;
    public float marginLeft, marginRight, marginTop, marginBottom;

    public final LayoutHost host;

    LayoutBuilder(LayoutHost host)
    {
        this.host = host;
        this.cells = 16;
        this.anchorX = this.anchorY = 0.5f;
        marginLeft = marginRight = marginTop = marginBottom = MainGame.splashScreen.spacing;
    }
    
    public LayoutBuilder size(float size)
    {
        this.sizeX = this.sizeY = size;
        return this;
    }

    public LayoutBuilder sizeTo(float width, float height)
    {
        this.sizeX = width;
        this.sizeY = height;
        return this;
    }

    public LayoutBuilder cellCount(int emCells)
    {
        this.cells = emCells;
        return this;
    }

    /**
     * Sets cells and offset together; size and anchor are untouched.
     */
    public LayoutBuilder cellAt(int emCells, float oX, float oY)
    {
        this.cells = emCells;
        this.offsetX = oX;
        this.offsetY = oY;
        return this;
    }

    public LayoutBuilder anchor(float aX, float aY)
    {
        this.anchorX = aX;
        this.anchorY = aY;
        return this;
    }

    public LayoutBuilder margin(float em)
    {
        marginLeft = marginRight = marginTop = marginBottom = em;
        return this;
    }

    /**
     * Puts a panel of this colour behind the other children; the host must be a ScaledBatchGroup.
     */
    public LayoutBuilder setBackground(Color color)
    {
        // A host of any other type throws ClassCastException here.
        ScaledBatchGroup group = (ScaledBatchGroup) host;
        group.addItem(new GradientPanel(color).layout);
        // Moves the last child, the panel just added, to index 0 so it is drawn first, beneath the
        // rest.
        group.getChildren().insert(0, group.getChildren().pop());
        return this;
    }
}
