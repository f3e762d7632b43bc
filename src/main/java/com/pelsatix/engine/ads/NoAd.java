/*
 * Advertisement that never displays anything: tryShow reports notNecessaryToShow, show reports
 * notAvailable, both at once and both returning false, and markShown does nothing.
 */
package com.pelsatix.engine.ads;

public class NoAd implements Advertisement {
	@Override
	public String getName() {
		return "";
	}
	
	@Override
	public void markShown() {
	}

	@Override
	public boolean tryShow(int askImpressionsCount, AdResultListener listener) {
		listener.onResult(AdResult.notNecessaryToShow);
		return false;
	}

	@Override
	public boolean show(AdResultListener listener) {
		listener.onResult(AdResult.notAvailable);
		return false;
	}
}
