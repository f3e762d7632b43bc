/*
 * Tooltip position relative to its owner; auto chooses above or below.
 */
package com.pelsatix.engine.ui.widget;

public enum Placement
{
    auto,
    left,
    right,
    top,
    bottom
}
