package com.pelsatix.engine.log;

/**
 * Logging contract. GameLogger writes through the framework log, and NullLogger drops every call.
 */
public interface Logger {
	
	void log(String message);
	
	void logError(Throwable error);
	
	void logError(String shortDescription, Throwable error);
	
	/**
	 * Writes message to log
	 * 
	 * @param tag
	 *            to group log entries
	 * @param message
	 *            what you want to write to the log
	 */
	void log(String tag, String message);

	/**
	 * Logs non fatal errors. The application will try to continue work.
	 * 
	 * @param e
	 *            thrown exception
	 */
	void logNonFatal(Throwable e);
}
