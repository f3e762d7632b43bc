package com.pelsatix.ttj.shop;

class QuizScene$2$1$1 implements Runnable {
    final QuizScene$2$1 owner;

    QuizScene$2$1$1(QuizScene$2$1 action) {
        owner = action;
    }

    /**
     * Last step of the selected button's sequence; it closes the quiz popup.
     */
    @Override
    public void run() {
        owner.owner.quiz.hide();
    }
}
