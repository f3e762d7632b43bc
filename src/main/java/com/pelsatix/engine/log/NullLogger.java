/*
 * Logger whose every method does nothing, so nothing is written and no ErrorHandler is called.
 */
package com.pelsatix.engine.log;

public class NullLogger implements Logger {

	@Override
	public void log(String message) {
	}

	@Override
	public void logError(Throwable error) {
	}

	@Override
	public void logError(String shortDescription, Throwable error) {

	}

	@Override
	public void log(String tag, String message) {

	}

	@Override
	public void logNonFatal(Throwable e) {
	}

}
