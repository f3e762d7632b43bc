/*
 * Keeps four background searches, one per first direction, in step with the player's board. All
 * workers share one single-thread executor, so their tasks run one at a time. Each board change
 * first stops every worker, then carries a found move list forward when one exists and restarts
 * the others; disposal stops the workers and shuts the executor down.
 */
package com.pelsatix.ttj.board;

import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Solver implements Component, Disposable {

	final TileBoard board;
	private boolean enabled;
	ExecutorService executor = Executors.newSingleThreadExecutor(); 
	private SolverWorker[] workers = new SolverWorker[]{new SolverWorker(this, 0), 
														new SolverWorker(this, 1),
														new SolverWorker(this, 2),
														new SolverWorker(this, 3)};
	
	Solver(AssetElement assets, TileBoard board) {
		assets.addComponent(this);
		this.board = board;
	}
	
	@Override
	public void disposeComponent() {
		stopWorkers();
		executor.shutdownNow();
	}

	void setEnabled(boolean enabled) {
		if (enabled != this.enabled) {
			this.enabled = enabled;
			stopWorkers();
			if (this.enabled)
				restartWorkers(-1);
		}
	}
	
	boolean isEnabled() {
		return enabled;
	}

	int stateOf(int dir) {
		return workers[dir].state;
	}

	void onUndo() {
		if (!enabled) return;
		
		stopWorkers();
		// With start 1, the loop below visits workers 1, 3, 2 and 0.
		int start = (board.stepAt(2) != null ? 
						board.stepAt(2).direction :
						board.stepAt(1).direction);
		int dir = -1;
		// visits all four workers once, beginning with the one at start
		int opp = 0xA;
		for (int i = 4; i --> 0;) {
			SolverWorker worker = workers[start];
			start = (start ^ opp) & 3;
			opp >>= 1;
			if (worker.state != SolverWorker.SOLVED)
				continue;
			// The first SOLVED worker found gets stepAt(1)'s direction put in front of its list,
			// which then swaps onto workers[dir]; that worker holds the path and is skipped on
			// restart.
			dir = board.stepAt(1).getDirection();
			Array<Integer> pendingMoves = worker.pendingMoves;
			pendingMoves.insert(0, dir);
			if (worker.index != dir) {
				worker.pendingMoves = workers[dir].pendingMoves;
				workers[dir].pendingMoves = pendingMoves;
			}
			workers[dir].state = SolverWorker.SOLVED;
			break;
		}
		
		restartWorkers(dir);
	}

	void onMove() {
		if (!enabled) return;
		
		stopWorkers();
		int deleted = -1;
		
		// When the latest step's worker had more than one pending move, its first move is dropped
		// and the next one names the worker that takes over the list.
		int size = board.stepAt(0).getDirection();
		Array<Integer> pendingMoves = workers[size].pendingMoves;
		if (pendingMoves.size > 1) {
			pendingMoves.removeIndex(0);
			deleted = pendingMoves.get(0);
			// Same swap as in onUndo, so the kept list lands on the worker marked SOLVED.
			if (size != deleted) {
				workers[size].pendingMoves = workers[deleted].pendingMoves;
				workers[deleted].pendingMoves = pendingMoves;
			}
			workers[deleted].state = SolverWorker.SOLVED;
		}
		
		restartWorkers(deleted);
	}
	
	void onRedo() {
		// A redo has the same effect as a move.
		onMove();
	}
	
	private void restartWorkers(int deleted) {
		for (SolverWorker worker : workers) {
			if (worker.index != deleted) {
				worker.start();
			}
		}
	}
	
	private void stopWorkers() {
		for (SolverWorker worker : workers)
			worker.invalidate();
	}
}
