/*
 * Board contract that joins level access, direction choice and cancel state with moves, path
 * copying, blocking queries, auto-solve, and undo, redo and undo-all history.
 */
package com.pelsatix.ttj.board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public interface Board extends LevelSource, Chooser, Cancellable {	
	int nearestDirection(float x, float y, float range);
	
	int copyPath(Array<Vector2> to);

    void load(LevelSource level);

	void setAutoSolve(boolean auto);
	
	boolean move(int dir);
	
	boolean isBlocked(int x, int y);
	
	Position getPosition();
	
	boolean canUndo();
	
	boolean undo();

	boolean canRedo();
	
	boolean redo();
	
	boolean undoAll();
	
	int stepCount();
}
