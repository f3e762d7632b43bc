/*
 * Runs once per tick of the win panel's repeat action. Each run moves one coin from pending to
 * total, refreshes the labels and plays a coin sound.
 */
package com.pelsatix.ttj.play.ui;

import com.pelsatix.core.MainGame;

class CoinTransferRunnable implements Runnable {
    final WinPanel panel;

    CoinTransferRunnable(WinPanel winPanel) {
        this.panel = winPanel;
    }

    @Override
    public void run() {
        // Extra runs after the pending count reaches zero do nothing.
        if (panel.pendingCoins > 0) {
            panel.pendingCoins--;
            panel.totalCoins++;
            panel.refreshLabels();
            MainGame.soundBank.play("coin");
        }
    }
}
