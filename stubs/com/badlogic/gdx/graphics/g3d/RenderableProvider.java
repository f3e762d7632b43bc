// Stand-in for libGDX's RenderableProvider.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public interface RenderableProvider {
    void getRenderables(Array<Renderable> renderables, Pool<Renderable> pool);
}
