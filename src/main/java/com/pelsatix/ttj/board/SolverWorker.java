/*
 * Runs one direction's search. start copies the live board into a private board and queues a
 * SearchTask, or marks the worker COMPLETE when that direction is blocked. invalidate bumps
 * version so that queued or running tasks quit, then waits on lock until a running task returns.
 */
package com.pelsatix.ttj.board;

import com.badlogic.gdx.utils.Array;

class SolverWorker {
	static final int SOLVED = 1,
				COMPLETE = 2,
				BUSY = 3,
				ABORTED = 4;
	
	/** Own instance */
	final TileBoard search;
	final Solver owner;
	final int index;
	int state, version;
	Array<Integer> pendingMoves;
	final Object lock;
	
	SolverWorker(Solver owner, int index) {
		this.owner = owner;
		search = new TileBoard();
		pendingMoves = new Array<Integer>(100);
		lock = new Object();
		this.index = index;
	}
	
	void invalidate() {
		version++;
		synchronized (lock) {}
	}

	void start() {
		int start = owner.board.probeMove(index);
		if (start == -1) {
			state = COMPLETE;
			return;
		}
		state = BUSY;
		
		//sync metadata
		pendingMoves.clear();
		search.load(owner.board);
		
		//submit task
		owner.executor.submit(new SearchTask(this, start));
	}
}
