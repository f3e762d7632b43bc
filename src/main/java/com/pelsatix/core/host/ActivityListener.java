/*
 * Lifecycle, back-press and activity-result callbacks; a true return from the boolean methods
 * consumes the event.
 */
package com.pelsatix.core.host;

import android.content.Intent;

public interface ActivityListener {

	void resume();
	
	void pause();
	
	void stop();
	
	void destroy();
	
	boolean backPressed();
	
	void start();
	
	boolean handleResult(int requestCode, int resultCode, Intent data);
}
