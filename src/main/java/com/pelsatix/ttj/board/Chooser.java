package com.pelsatix.ttj.board;

/**
 * Mixed into Board alongside LevelSource and Cancellable.
 */
public interface Chooser {
	int choose(int dir);
	boolean hasChoice();
}
