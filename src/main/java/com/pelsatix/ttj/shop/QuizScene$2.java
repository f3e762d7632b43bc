package com.pelsatix.ttj.shop;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.core.MainGame;

/**
 * Listener for one quiz button; selected is that button's index.
 */
class QuizScene$2 implements Hideable {
    final QuizScene quiz;
    final int selected;

    QuizScene$2(QuizScene quizScene, int i) {
        quiz = quizScene;
        selected = i;
    }

    @Override
    public void hide() {
        QuizScene dialog = quiz;

        // Every button has its cost revealed and is disabled, so only one pick counts.
        for (int i = dialog.buttonCount - 1; i >= 0; i--) {
            IconLabel button = quiz.answerButtons[i];
            int price = quiz.costOptions.get(i);
            button.label.text = Integer.toString(price);
            button.enabled = false;
            button.setScale(1);
            button.clearActions();
            // Unpicked buttons shrink to idleScale. The picked one pulses to pulseScale, counts,
            // pauses for pauseDuration, then closes.
            if (i != selected) {
                button.addAction(
                        Actions.scaleTo(quiz.idleScale, quiz.idleScale, quiz.tweenDuration, Interpolation.sine));
            } else {
                // coinsLeft and selectedButton are set before the counting chain that reads them
                // is added. The step count rounds up: 150 in steps of 10 gives 15 steps, and 55
                // gives 6, the last moving 5.
                quiz.coinsLeft = price;
                quiz.selectedButton = button;
                MainGame.user.addGold(quiz.coinsLeft);
                button.setColor(MainGame.splashScreen.highlightColor);
                // count the reward over in steps of coinsPerStep, then close the popup
                button.addAction(
                        Actions.sequence(
                                Actions.scaleTo(quiz.pulseScale, quiz.pulseScale, quiz.tweenDuration, Interpolation.sine),
                                Actions.repeat(((quiz.coinsLeft + quiz.coinsPerStep - 1) / quiz.coinsPerStep), Actions.sequence(Actions.delay(quiz.waitTime), Actions.run(quiz.onFinished))),
                                Actions.delay(quiz.pauseDuration),
                                Actions.run(new QuizScene$2$1(this))));
            }
        }
    }
}
