/*
 * Component contract for a theme's level view: loading, setting a Board with a Cancellable or
 * clearing it, projecting points, taps, rendering, state queries, and move, undo, redo, restart
 * and refused-move notifications.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.Vector2;
import com.pelsatix.ttj.board.Board;
import com.pelsatix.ttj.board.Cancellable;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;

public interface ThemeView extends Component {
    Vector2 project(float x, float y);

    void load(AssetElement level);

    void setLevel(Board level, Cancellable cancellable);

    void tap(float x, float y);

    void clearLevel();

    void render();

    boolean isActive();

    boolean hasLevel();

    void onMove();

    void onRedo();

    void onUndo();

    void onRestart();

    void onMoveRefused();
}
