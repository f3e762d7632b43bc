/*
 * Carries one ad result to be delivered later on the render thread.
 */
package com.pelsatix.engine.ads;

class ShowResultRunnable implements Runnable {
	final ShowResultCallback owner;
	final AdResult result;

	ShowResultRunnable(ShowResultCallback owner, AdResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		// markShown runs first, so the manager records the show before the original listener
		// reacts.
		owner.ad.markShown();
		owner.listener.onResult(result);
	}
}
