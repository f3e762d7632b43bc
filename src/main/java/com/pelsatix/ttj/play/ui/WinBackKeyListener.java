/*
 * Key listener for the win panel: the four listed keys dismiss it and return true as handled; any
 * other key returns false and is left for other listeners.
 */
package com.pelsatix.ttj.play.ui;

class WinBackKeyListener extends com.badlogic.gdx.scenes.scene2d.InputListener {
    final WinPanel panel;

    WinBackKeyListener(WinPanel winPanel) {
        this.panel = winPanel;
    }

    @Override
    public boolean keyDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode) {
        switch (keycode) {
            // back, space, enter and escape
            case 4:
            case 62:
            case 66:
            case 131:
                panel.dismiss();
                return true;
            default:
                return false;
        }
    }
}
