/*
 * Chooses a SimpleRenderer suited to given model instances and caches it for reuse. It scans their
 * renderables for the highest bone count and bone weight unit, then returns a cached renderer with
 * the same weight count and blending and enough bones, or builds and caches a new one; the node
 * given to the constructor disposes the cached renderers through this provider.
 */
package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.pelsatix.engine.node.AssetElement;

public final class RendererProvider implements Disposable {
	public int maxBones = 12;
	protected final RenderablePool renderablePool = new RenderablePool();
	protected final Array<Renderable> renderables = new Array<Renderable>();

	protected final Array<SimpleRenderer> rendererCache = new Array<SimpleRenderer>();
	protected final ModelInstance[] contexts = new ModelInstance[1];

	public RendererProvider(AssetElement node) {
		node.addDisposable(this);
	}

	public Renderer getRenderer(ModelInstance... providers) {
		return getRenderer(false, providers);
	}

	public Renderer getRenderer(boolean blending, ModelInstance... providers) {
		int bw = 0, mb = 0;
		int idx = providers.length;
		while (--idx >= 0) {
			providers[idx].getRenderables(renderables, renderablePool);
			while (renderables.size > 0) {
				Renderable renderable = renderables.pop();

				if (renderable.bones != null) {
					mb = Math.max(mb, renderable.bones.length);
				}

				VertexAttributes attrs = renderable.mesh.getVertexAttributes();

				int k = attrs.size();
				while (--k >= 0) {
					VertexAttribute a = attrs.get(k);
					// 64: bone weight attribute usage
					if (a.usage == 64) {
						// Units count from zero, so weights on units 0 to 3 give bw 4.
						bw = Math.max(bw, a.unit + 1);
					}
				}
				renderablePool.free(renderable);
			}
		}

		if (bw > 0) {
			// Skinned models get at least maxBones slots so one renderer serves many: bw 4 with 8
			// bones gives (4, 12); a later model with 20 bones finds no match and builds (4, 20).
			mb = Math.max(maxBones, mb);
		}
		for (SimpleRenderer r : rendererCache) {
			if (r.matches(bw, mb, blending)) {
				return r;
			}
		}
		SimpleRenderer result = new SimpleRenderer(bw, mb, blending);
		rendererCache.add(result);
		return result;
	}

	@Override
	public void dispose() {
		for (SimpleRenderer r : rendererCache) {
			r.dispose();
		}
	}
}
