/*
 * Runs from the application's runnable queue and calls act() on the no-moves panel.
 */
package com.pelsatix.ttj.play.ui;

class PostExitRunnable implements Runnable {
    final ExitRunnable outer;

    PostExitRunnable(ExitRunnable exitRunnable) {
        this.outer = exitRunnable;
    }

    @Override
    public void run() {
        outer.panel.act();
    }
}
