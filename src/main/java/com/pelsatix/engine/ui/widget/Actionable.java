/*
 * Action a widget performs when triggered, as on Button release.
 */
package com.pelsatix.engine.ui.widget;

public interface Actionable
{
    void act();
}
