package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.a.g;
import com.badlogic.gdx.utils.ay;

class RenderablePool extends ay<g> {

	@Override
	protected g b() {
		return newRenderable();
	}
	
	@Override
	public g c() {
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
		g renderable = super.c();
		renderable.g = null;
		renderable.f = null;
		renderable.b = null;
		renderable.i = null;
		return renderable;
	}
}
