// Stand-in for libGDX's GLTexture.
package com.badlogic.gdx.graphics;

public abstract class GLTexture implements com.badlogic.gdx.utils.Disposable {
    /** No-op. */
    public void bind(int unit) {
    }

    /**
     * Frees nothing; libGDX deletes the GL texture.
     */
    @Override
    public void dispose() {
    }
}
