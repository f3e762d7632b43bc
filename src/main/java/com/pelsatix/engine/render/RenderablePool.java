/*
 * Pool of libGDX Renderables that clears environment, material, mesh and shader on every obtain,
 * so a recycled object keeps none of those from its last use; newObject goes through
 * newRenderable, which subclasses can override.
 */
package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.utils.Pool;

class RenderablePool extends Pool<Renderable> {

	@Override
	protected Renderable newObject() {
		return newRenderable();
	}
	
	@Override
	public Renderable obtain() {
		return obtainRenderable();
	}
	
	protected Renderable newRenderable() {
		return new Renderable();
	}
	
	public Renderable obtainRenderable() {
		Renderable renderable = super.obtain();
		renderable.environment = null;
		renderable.material = null;
		renderable.mesh = null;
		renderable.shader = null;
		return renderable;
	}
}
