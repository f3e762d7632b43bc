package com.pelsatix.ttj.board;

/**
 * Exposes minimum, maximum and size values as ints.
 */
public interface Counter {

	int getMin();
	
	int getMax();
	
	int getSize();
}
