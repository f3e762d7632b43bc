/*
 * Runs a depth-first search on a worker's private board, starting with the root move and trying
 * the four directions at each step. A dead end whose cancelState is 1 exports the move history and
 * unwinds with SolveAbortedException, which run turns into SOLVED. The whole task holds the worker
 * lock, and its time budget shrinks as it is split among the open moves. Any outcome other than
 * SOLVED empties pendingMoves.
 */
package com.pelsatix.ttj.board;

import com.pelsatix.core.MainGame;

class SearchTask implements Runnable {
	final SolverWorker worker;
	final int expectedVersion;
	final int rootIndex;
	int steps, move, openMoves;
	long now;		// in nanoseconds
	boolean timedOut;
	
	SearchTask(SolverWorker worker, int rootIndex) {
		this.worker = worker;
		this.expectedVersion = worker.version;
		this.rootIndex = rootIndex;
	}
	
	@Override
	public void run() {
		synchronized(worker.lock) {
			// A task queued before invalidate sees a newer version and does nothing.
			if (worker.version != expectedVersion)
				return;
			try {
				// With 3 open moves at the root, each child gets 1e9 ns, and a child with 2 open
				// moves passes 5e8 ns to each of its own children.
				long limit = 3000 * (long)1000 * 1000; // 3 sec
				search(limit, rootIndex);
				worker.state = (timedOut ? SolverWorker.ABORTED : SolverWorker.COMPLETE);
			} catch (SolveAbortedException th) {
				worker.state = SolverWorker.SOLVED;
			} catch (InterruptedException e) {
				worker.state = SolverWorker.ABORTED;
			} catch (StackOverflowError e) {
				worker.state = SolverWorker.ABORTED;
				MainGame.logger.logError("Stack overflow", e);
			} catch (Throwable th) {
				worker.state = SolverWorker.ABORTED;
				MainGame.logger.logNonFatal(th);
			}
			if (worker.state != SolverWorker.SOLVED)
				worker.pendingMoves.clear();
		}
	}
	
	void search(long timeleft, int dir) throws SolveAbortedException, InterruptedException {
		// Version and clock are checked only on every 16th step, so a stop takes effect at most 15
		// steps late.
		if ((steps & 0xF) == 0) {
			if (worker.version != expectedVersion)
				throw new InterruptedException();
			// now holds the last sampled time.
			now = System.nanoTime();
		}
		steps ++;

		move = dir & 0xFF;
		worker.search.applyMove(dir);
		openMoves = 4;
		// each blocked direction (-1) lowers the count of open moves
		int firstMove = worker.search.probeMove(move ^ 1);
		openMoves -= (firstMove >>> 31);
		int secondMove = worker.search.probeMove(move);
		openMoves -= (secondMove >>> 31);
		int thirdMove = worker.search.probeMove(move ^ 2);
		openMoves -= (thirdMove >>> 31);
		int fourthMove = worker.search.probeMove(move ^ 3);
		openMoves -= (fourthMove >>> 31);
		if (openMoves <= 0) {
			if (worker.search.cancelState() == 1) {
				//next direction selection
				worker.search.exportHistory(worker.pendingMoves);
				throw new SolveAbortedException();
			}
		} else {
			long timeout = now + timeleft;
			timeleft /= openMoves;
			if (firstMove != -1) {
				search(timeleft, firstMove);
				if (now > timeout) {
					timedOut = true;
					worker.search.undo();
					return;
				}
			}
			if (secondMove != -1) {
				search(timeleft, secondMove);
				if (now > timeout) {
					timedOut = true;
					worker.search.undo();
					return;
				}
			}
			if (thirdMove != -1) {
				search(timeleft, thirdMove);
				if (now > timeout) {
					timedOut = true;
					worker.search.undo();
					return;
				}
			}
			if (fourthMove != -1)
				search(timeleft, fourthMove);
		}
		// This undo pairs with the applyMove above; a thrown exception skips it.
		worker.search.undo();
	}
}
