package com.pelsatix.ttj.board;

/**
 * Mixed into Board alongside Level2 and Cancellable.
 */
public interface Chooser {
	int choose(int dir);
	boolean hasChoice();
}
