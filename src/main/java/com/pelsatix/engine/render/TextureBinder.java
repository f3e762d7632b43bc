package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.a.e.g;

/** Binds every texture to unit 0 and counts how often the bound texture changes. */
public class TextureBinder implements g {
	com.badlogic.gdx.graphics.GLTexture lastTexture;
	
	int bindCount = 0;
	int reuseCount = 0;

	@Override
	public void a() {
		lastTexture = null;
	}

	@Override
	public void b() {
	}

	
	@Override
	public int a(com.badlogic.gdx.graphics.GLTexture texture) {
		// Compares by reference. The same texture twice in a row is not rebound, only counted as a
		// reuse.
		if (lastTexture == texture) {
			reuseCount++;
		} else {
			lastTexture = texture;
			texture.bind(0);
			bindCount++;
		}
		// The returned unit is always 0, matching the bind above.
		return 0;
	}

	/**
	 * @return the number of texture binds since the last reset
	 */
	@Override
	public int c() {
		return bindCount;
	}

	@Override
	public void d() {
		bindCount = 0;
		reuseCount = 0;
	}
}
