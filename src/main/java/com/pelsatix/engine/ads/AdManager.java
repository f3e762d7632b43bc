/*
 * Contract an ad uses to ask whether it may show, to be displayed and to record a show.
 */
package com.pelsatix.engine.ads;

public interface AdManager {
	public boolean canShow(Advertisement ad);
	public void showAd(Advertisement ad, AdResultListener listener);
	public void recordShown(Advertisement ad);
}
