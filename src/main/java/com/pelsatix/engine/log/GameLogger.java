/*
 * Logger over the libGDX application log, under a fixed tag or one given per call. With enabled
 * false, every log and logError call is dropped, while logNonFatal always logs and then passes the
 * error to the ErrorHandler if one was given.
 */
package com.pelsatix.engine.log;

import com.badlogic.gdx.Gdx;
import com.pelsatix.engine.errors.ErrorHandler;

public class GameLogger implements Logger {
	private final String tag;
	private final ErrorHandler listener;
	private final boolean enabled;

	public GameLogger(String tag, boolean enabled, ErrorHandler listener) {
		this.tag = tag;
		this.listener = listener;
		this.enabled = enabled;
		// log level: 3 (debug) when enabled, 1 (errors only) otherwise
		Gdx.app.setLogLevel(enabled ? 3 : 1);

	}

	@Override
	public void log(String message) {
		write(tag, message, null);
	}

	@Override
	public void logError(Throwable error) {
		write(tag, null, error);
	}

	@Override
	public void logError(String shortDescription, Throwable error) {
		write(tag, shortDescription, error);
	}

	@Override
	public void log(String tag, String message) {
		write(tag, message, null);
	}

	/**
	 * A null message becomes "Exception", so logError(e) is written under that text; messages
	 * without an error go out at debug level, which only log level 3 shows.
	 */
	public void write(String tag, String message, Throwable e) {
		if (enabled) {
			if (message == null) {
				message = "Exception";
			}
			if (e == null) {
				Gdx.app.debug(tag, message);
			} else {
				Gdx.app.error(tag, message, e);
			}
		}
	}

	@Override
	public void logNonFatal(Throwable e) {
		Gdx.app.log(tag, "======= Non fatal error ========", e);
		if (listener != null) {
			listener.handle(e);
		}
	}

}
