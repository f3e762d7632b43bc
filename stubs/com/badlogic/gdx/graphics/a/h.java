// Stand-in for libGDX's RenderableProvider (obfuscated name h).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public interface h {
    /** getRenderables. */
    void a(Array<g> renderables, Pool<g> pool);
}
