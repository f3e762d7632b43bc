/*
 * Component contract for a theme's drawing: loading from an AssetElement, three point
 * disturbances, sampling a point into a Vector3, two render passes and its Camera.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;

public interface ThemeRenderer extends Component {
    void disturbMedium(float x, float y);

    void sample(float x, float y, Vector3 vector);

    void load(AssetElement e);

    void disturbBig(float x, float y);

    void disturbTap(float x, float y);

    void render();

    Camera getCamera();

    void renderOverlay();
}
