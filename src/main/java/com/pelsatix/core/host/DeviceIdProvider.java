package com.pelsatix.core.host;

import android.provider.Settings;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.core.Clock;

import java.math.BigInteger;

public class DeviceIdProvider implements Clock {
	protected final AndroidApplication activity;
	
	public DeviceIdProvider(AndroidApplication activity) {
		this.activity = activity;
	}

	/**
	 * Returns a 64-bit value from the Android ID instead of a time, with a random value as
	 * fallback.
	 */
	@Override
	public long now() {
		long result;
		try {
		    // the id holds up to 16 hex digits, so it is read as an unsigned 64-bit value
		    result = new BigInteger(Settings.Secure.getString(activity.getContentResolver(),
		            Settings.Secure.ANDROID_ID), 16).longValue();
		    // reject the placeholder id 9774d56d682e549c
		    if (result != -7533161610807978852L)
		    	return result;
		    else
		    	return MathUtils.random.nextLong() ^ System.nanoTime();
		}
		catch (Throwable e) {
		}
		// Reached when the ID is null or not hex; mixing in nanoTime varies the fallback between
		// calls.
		return MathUtils.random.nextLong() ^ System.nanoTime();
	}

}
