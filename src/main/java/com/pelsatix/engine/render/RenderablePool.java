package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.a.g;
import com.badlogic.gdx.utils.Pool;

class RenderablePool extends Pool<g> {

	@Override
	protected g newObject() {
		return newRenderable();
	}
	
	@Override
	public g obtain() {
		return obtainRenderable();
	}
	
	protected g newRenderable() {
		return new g();
	}
	
	/**
	 * Nulls four fields on every instance taken from the pool, so pooled objects carry nothing
	 * from their earlier use.
	 */
	public g obtainRenderable() {
		g renderable = super.obtain();
		renderable.g = null;
		renderable.f = null;
		renderable.b = null;
		renderable.i = null;
		return renderable;
	}
}
