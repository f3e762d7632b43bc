// Stand-in for libGDX's RenderableProvider (obfuscated name h).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.ay;

public interface h {
    /** getRenderables. */
    void a(a_2<g> renderables, ay<g> pool);
}
