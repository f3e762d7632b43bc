package com.pelsatix.ttj.themes;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;

/**
 * Rendering component; sample writes into the caller's Vector3 instead of returning a new one.
 */
public interface ThemeRenderer extends Component {
    void setTarget(float x, float y);

    void sample(float x, float y, Vector3 vector);

    void setBatch(AssetElement e);

    void rotate(float angleX, float angleY);

    void move(float x, float y);

    void render();

    Camera getMesh();

    void dispose();
}
