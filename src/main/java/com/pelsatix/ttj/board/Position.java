/*
 * Read access to a column, a row and a direction, each as an int.
 */
package com.pelsatix.ttj.board;

/**
 * Exposes minimum, maximum and size values as ints.
 */
public interface Position {

	int getColumn();
	
	int getRow();
	
	int getDirection();
}
