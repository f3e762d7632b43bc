/*
 * Lays out an actor within a content rectangle, exposing its actor and builder.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface LayoutHost
{
    void layout(float contentX, float contentY, float contentWidth, float contentHeight, float anchorX, float anchorY, float unit);

    Actor getActor();

    LayoutBuilder getLayout();
}
