/*
 * Decides when a full-screen ad is due from two counters, impressions since the last show and
 * seconds since it, and leaves the actual display to an AdManager. show asks the manager whether
 * it may show, restarts both counters and wraps the listener in ShowResultCallback; each path
 * calls markShown, which forwards to recordShown, before the listener gets its result.
 */
package com.pelsatix.engine.ads;

import com.pelsatix.core.MainGame;

public class FullScreenAd implements Advertisement {
	protected final String name;
	protected final AdManager manager;

	protected final int minShows;
	protected final int maxShows;
	protected final float minSeconds;
	protected final float maxSeconds;

	protected int shownCount;
	protected long lastShownNanos;

	public FullScreenAd(AdManager manager, String name, int minShows, int maxShows, int initialShown, float minSeconds,
			float maxSeconds, float initialSeconds) {
		this.manager = manager;
		this.name = name;
		this.minShows = minShows;
		this.maxShows = maxShows;
		this.minSeconds = minSeconds;
		this.maxSeconds = maxSeconds;

		resetState(initialShown, initialSeconds);
	}

	@Override
	public void markShown() {
		manager.recordShown(this);
	}

	public boolean isAvailable() {
		return manager.canShow(this);
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Needs both minimums and at least one maximum: with minShows 2, maxShows 5, minSeconds 30 and
	 * maxSeconds 120, 3 shows after 60 s is not due, while 5 shows after 60 s or 3 after 130 s is.
	 */
	public boolean isTimeToShow() {
		float nanos = System.nanoTime() - lastShownNanos;
		float secondsSinceLastShow = nanos * 1e-09F;

		return shownCount >= minShows && secondsSinceLastShow >= minSeconds
				&& (shownCount >= maxShows || secondsSinceLastShow >= maxSeconds);
	}

	public void addShown(int count) {
		shownCount += count;
	}

	@Override
	public boolean tryShow(int askImpressionsCount, AdResultListener listener) {
		// Impressions are added before the check, so the request that reaches maxShows triggers
		// the show itself.
		addShown(askImpressionsCount);

		boolean result = false;
		if (isTimeToShow()) {
			result = show(listener);
		} else {
			log("not necessary to show");
			markShown();
			listener.onResult(AdResult.notNecessaryToShow);
		}

		return result;
	}

	@Override
	public boolean show(AdResultListener listener) {
		boolean result = false;
		if (!isAvailable()) {
			log("impossible to push scene");

			markShown();
			listener.onResult(AdResult.notAvailable);
		} else {
			result = true;

			resetState(0, 0);
			log("push scene");

			manager.showAd(this, new ShowResultCallback(this, listener));
		}
		return result;
	}

	protected void resetState(int initialShown, float initialSeconds) {
		log("reset");

		shownCount = initialShown;
		// Backdates the reference time: with initialSeconds 10, isTimeToShow sees about 10 s
		// elapsed at once.
		lastShownNanos = System.nanoTime() - (long) (initialSeconds * 1E09);
	}

	private void log(String message) {
		MainGame.logger.log("[FullScreenAd: " + name + "] " + message);
	}
}
