package com.pelsatix.engine.metrics;

import com.badlogic.gdx.utils.i;

/**
 * Exposes a count and a validity flag. Their meaning is up to each implementer.
 */
public interface Countable extends i {
	int count();
	boolean isValid();
}
