package com.pelsatix.ttj.play.ui;

/**
 * Runs from the queue ExitRunnable posts to, and clicks the lose panel.
 */
class PostExitRunnable implements Runnable {
    final ExitRunnable outer;

    PostExitRunnable(ExitRunnable ExitRunnable) {
        this.outer = ExitRunnable;
    }

    @Override
    public void run() {
        outer.panel.act();
    }
}
