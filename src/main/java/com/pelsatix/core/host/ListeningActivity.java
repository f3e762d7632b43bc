/*
 * Android activity that relays each lifecycle event to its registered listeners in the order they
 * were added. Listeners can only be added before the first onStart, since started is set there and
 * never cleared. Start, resume, pause and stop run the superclass first; destroy notifies the
 * listeners, empties the list and only then runs the superclass. Back presses and activity results
 * go to listeners until one returns true, and reach the default handling only if none does.
 */
package com.pelsatix.core.host;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;

/**
 * Simple listening activity
 */
public class ListeningActivity extends AndroidApplication {
    
    private boolean started;
	private Array<ActivityListener> listeners = new Array<ActivityListener>(); 

    public void addListener(ActivityListener listener) {
		if (started)
			throw new RuntimeException("Activity listener could be added only before start!");
    	listeners.add(listener);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	this.started = true;
    	for (ActivityListener listener: listeners)
    		listener.start();
    }

	@Override
	public void onResume() {
		super.onResume();
    	for (ActivityListener listener: listeners)
    		listener.resume();
	}        

	@Override
	public void onPause(){
      super.onPause();
    	for (ActivityListener listener: listeners)
    		listener.pause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
    	for (ActivityListener listener: listeners)
    		listener.stop();
	}

	@Override
    public void onDestroy() {
    	for (ActivityListener listener: listeners)
    		listener.destroy();
    	listeners.clear(); // not-valid anymore
    	super.onDestroy();
    }

	@Override
	public void onBackPressed() {
		for (ActivityListener listener: listeners)
			if (listener.backPressed()) return;
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	for (ActivityListener listener: listeners)
    		if (listener.handleResult(requestCode, resultCode, data)) return;
		super.onActivityResult(requestCode, resultCode, data);
	}
    
}
