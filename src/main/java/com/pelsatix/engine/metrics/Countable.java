/*
 * Disposable resource that reports a count and whether it is still valid.
 */
package com.pelsatix.engine.metrics;

import com.badlogic.gdx.utils.Disposable;

public interface Countable extends Disposable {
	int count();
	boolean isValid();
}
