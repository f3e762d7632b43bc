/*
 * Declares rateApp, which returns a boolean to its caller.
 */
package com.pelsatix.engine.status;

public interface Readiness {
	boolean rateApp();
}
