/*
 * Notified with no arguments when an operation finishes.
 */
package com.pelsatix.engine.scene;

public interface Callback {
	void onResult();
}
