/*
 * Key listener for the no-moves panel: the four listed keys call the panel's act() and return true
 * to mark the key handled; any other key returns false and is left unhandled.
 */
package com.pelsatix.ttj.play.ui;

class LoseBackKeyListener extends com.badlogic.gdx.scenes.scene2d.InputListener {
    final LoseNoMovesPanel panel;

    LoseBackKeyListener(LoseNoMovesPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean keyDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode) {
        switch (keycode) {
            // back, space, enter and escape
            case 4:
            case 62:
            case 66:
            case 131:
                panel.act();
                return true;
            default:
                return false;
        }
    }
}
