package com.pelsatix.engine.render;

/** Binds every texture to unit 0 and counts how often the bound texture changes. */
public class TextureBinder implements com.badlogic.gdx.graphics.g3d.utils.TextureBinder {
	com.badlogic.gdx.graphics.GLTexture lastTexture;
	
	int bindCount = 0;
	int reuseCount = 0;

	@Override
	public void begin() {
		lastTexture = null;
	}

	@Override
	public void end() {
	}

	
	@Override
	public int bind(com.badlogic.gdx.graphics.GLTexture texture) {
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
	public int getBindCount() {
		return bindCount;
	}

	@Override
	public void resetCounts() {
		bindCount = 0;
		reuseCount = 0;
	}
}
