/*
 * Ad that can be shown on request or once enough impressions have built up, reporting through a
 * listener.
 */
package com.pelsatix.engine.ads;

public interface Advertisement {
	public boolean tryShow(int askImpressionsCount, AdResultListener listener);
	public boolean show(AdResultListener listener);
	public String getName();
	public void markShown();
}
