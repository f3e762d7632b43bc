// Stand-in for libGDX's GLTexture (obfuscated name g).
package com.badlogic.gdx.graphics;

public abstract class g implements com.badlogic.gdx.utils.Disposable {
    /** bind(unit): no-op. */
    public void a(int unit) {
    }

    @Override
    public void dispose() {
    }
}
