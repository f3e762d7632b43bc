/*
 * Wraps the caller's listener for FullScreenAd.show, so a result from the AdManager is not
 * delivered inside onResult but by a ShowResultRunnable posted through Gdx.app.postRunnable.
 */
package com.pelsatix.engine.ads;

import com.badlogic.gdx.Gdx;

class ShowResultCallback implements AdResultListener {
	final FullScreenAd ad;
	final AdResultListener listener;

	ShowResultCallback(FullScreenAd ad, AdResultListener listener) {
		this.ad = ad;
		this.listener = listener;
	}

	@Override
	public void onResult(final AdResult result) {
		// hands the result over to the render thread
		Gdx.app.postRunnable(new ShowResultRunnable(this, result));
	}
}
