/*
 * Receives one AdResult when an ad request finishes.
 */
package com.pelsatix.engine.ads;

public interface AdResultListener {
	public void onResult(AdResult result);
}
