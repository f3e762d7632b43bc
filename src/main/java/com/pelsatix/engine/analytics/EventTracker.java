/*
 * Sends analytics events, given alone or with a scene and description.
 */
package com.pelsatix.engine.analytics;

public interface EventTracker {
	void track(String event);
	
	void track(String scene, String description);
	
	void track(String scene, String event, String description);
}
