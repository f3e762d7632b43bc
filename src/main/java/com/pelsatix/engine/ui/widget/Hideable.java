package com.pelsatix.engine.ui.widget;

/**
 * Button.act calls hide on its listener when one is set.
 */
public interface Hideable
{
    void hide();
}
