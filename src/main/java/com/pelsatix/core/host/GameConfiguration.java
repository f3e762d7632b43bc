package com.pelsatix.core.host;

import com.badlogic.gdx.backends.android.c;

/**
 * Presets three inherited fields at construction and adds no other behaviour.
 */
public class GameConfiguration extends c {

	public GameConfiguration() {
		k = true;
		h = false;
		i = false;
	}
}
