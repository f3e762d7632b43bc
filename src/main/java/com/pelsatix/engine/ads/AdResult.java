/*
 * Outcomes an ad request reports to an AdResultListener.
 */
package com.pelsatix.engine.ads;

public enum AdResult {
	notNecessaryToShow, notAvailable, canceled, clicked
}
