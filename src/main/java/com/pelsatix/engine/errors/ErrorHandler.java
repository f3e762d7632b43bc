/*
 * Receives a Throwable to handle; GameLogger passes non-fatal errors here.
 */
package com.pelsatix.engine.errors;

public interface ErrorHandler {
	void handle(Throwable error);
}
