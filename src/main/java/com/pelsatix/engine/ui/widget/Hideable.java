package com.pelsatix.engine.ui.widget;

/**
 * Button.act calls onClick on its listener when one is set.
 */
public interface Hideable
{
    void onClick();
}
