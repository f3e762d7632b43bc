/*
 * Exposes a board's cancel state as a single integer code.
 */
package com.pelsatix.ttj.board;

public interface Cancellable {

	int cancelState();
}
