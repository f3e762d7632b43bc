/*
 * Tap handler for the win panel's dimmed background, which forwards the tap to the continue
 * button's act().
 */
package com.pelsatix.ttj.play.ui;

import com.pelsatix.engine.ui.widget.Hideable;

class TapToContinueCallback implements Hideable {
    final WinPanel panel;

    TapToContinueCallback(WinPanel winPanel) {
        this.panel = winPanel;
    }

    @Override
    public void onClick() {
        panel.continueButton.act();
    }
}
