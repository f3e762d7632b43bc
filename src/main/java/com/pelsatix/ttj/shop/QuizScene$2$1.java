package com.pelsatix.ttj.shop;

class QuizScene$2$1 implements Runnable {
    final QuizScene$2 owner;

    QuizScene$2$1(QuizScene$2 listener) {
        owner = listener;
    }

    /**
     * Passes the popup close to Gdx.app.postRunnable as its own runnable instead of closing here.
     */
    @Override
    public void run() {
        com.badlogic.gdx.Gdx.app.postRunnable(new QuizScene$2$1$1(this));
    }
}
