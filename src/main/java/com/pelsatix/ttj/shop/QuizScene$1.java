package com.pelsatix.ttj.shop;

import com.pelsatix.core.MainGame;

class QuizScene$1 implements Runnable {
    final QuizScene quiz;

    QuizScene$1(QuizScene quizScene) {
        quiz = quizScene;
    }

    @Override
    public void run() {
        // Each call moves up to coinsPerStep from coinsLeft into coinTotal and does nothing once
        // coinsLeft is 0. selectedButton must already be set.
        if (quiz.coinsLeft > 0) {
            int coins = Math.min(quiz.coinsLeft, quiz.coinsPerStep);
            quiz.coinsLeft -= coins;
            quiz.coinTotal += coins;
            quiz.selectedButton.label.text = Integer.toString(quiz.coinsLeft);
            quiz.refreshCounter();
            MainGame.soundBank.play("coin");
        }
    }
}
