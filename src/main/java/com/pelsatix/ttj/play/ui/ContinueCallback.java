/*
 * Click handler for the win panel's continue button: a click dismisses the panel, which hides it
 * and then notifies closeCallback.
 */
package com.pelsatix.ttj.play.ui;

import com.pelsatix.engine.ui.widget.Hideable;

class ContinueCallback implements Hideable {
    final WinPanel panel;

    ContinueCallback(WinPanel winPanel) {
        this.panel = winPanel;
    }

    @Override
    public void onClick() {
        panel.dismiss();
    }
}
