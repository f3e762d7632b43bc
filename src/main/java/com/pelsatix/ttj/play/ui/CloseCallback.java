/*
 * Click handler for the win panel's shop button that dismisses the panel.
 */
package com.pelsatix.ttj.play.ui;

import com.pelsatix.engine.ui.widget.Hideable;

class CloseCallback implements Hideable {
    final WinPanel panel;

    CloseCallback(WinPanel winPanel) {
        this.panel = winPanel;
    }

    @Override
    public void onClick() {
        panel.dismiss();
    }
}
