/*
 * A screen node whose render only clears the frame buffers to clsColor. Activation tracks the
 * class name on the loader, requests garbage collection and resets game timing, and resizing
 * resets timing too.
 */
package com.pelsatix.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.pelsatix.engine.node.Node;
import com.pelsatix.core.MainGame;

public class ClearedScreen extends Node implements GameScreen {
    protected Color clsColor = new Color(Color.BLACK);
    protected int clsMask = 16640; // GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT

    protected void logName() {
        MainGame.loader.track(getClass().getSimpleName());
    }

    @Override
    public void onActivate() {
        super.onActivate();
        logName();
        // The body runs once: the first test sees 1 and leaves i at 0, and the second test fails.
        for (int i = 1; i-- > 0; ) {
            System.gc();
        }
        MainGame.resetTiming();
    }

    @Override
    public void resize(int w, int h) {
        super.resize(w, h);
        MainGame.resetTiming();
    }

    @Override
    public void render() {
        // Rendering only clears the screen, the same way clear does.
        clear();
    }

    @Override
    public void clear() {
        GL20 gl = com.badlogic.gdx.Gdx.gl20;
        // Alpha is fixed at 1 whatever clsColor.a holds.
        gl.glClearColor(clsColor.r, clsColor.g, clsColor.b, 1);
        gl.glClear(clsMask);
    }
}
