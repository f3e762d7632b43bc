// Stand-in for libGDX's RenderContext: GL state calls are no-ops.
package com.badlogic.gdx.graphics.g3d.utils;

public class RenderContext {
    public final TextureBinder textureBinder;

    public RenderContext(TextureBinder textureBinder) {
        this.textureBinder = textureBinder;
    }

    public void begin() {
        textureBinder.begin();
    }

    public void end() {
        textureBinder.end();
    }

    /**
     * Ignored; libGDX's RenderContext changes the GL state here.
     */
    public void setBlending(boolean enabled, int sFactor, int dFactor) {
    }

    public void setDepthMask(boolean depthMask) {
    }

    public void setDepthTest(int depthFunction) {
    }

    public void setCullFace(int face) {
    }
}
