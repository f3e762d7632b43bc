package com.pelsatix.ttj.play.ui;

/**
 * Last step of the lose panel's show sequence. It is built once per panel.
 */
class ExitRunnable implements Runnable {
    final LoseNoMovesPanel panel;

    ExitRunnable(LoseNoMovesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // the click is deferred to the application's runnable queue
        com.badlogic.gdx.Gdx.app.postRunnable(new PostExitRunnable(this));
    }
}
