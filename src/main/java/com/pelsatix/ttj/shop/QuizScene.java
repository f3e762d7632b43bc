/*
 * Runs a pick-a-prize popup in which four hidden "???" buttons bounce in one after another. A
 * click reveals every button's price from the shuffled costOptions and locks all the buttons. The
 * picked amount goes into the user's gold at once, and then the counter label counts up in steps.
 * coinsLeft, coinTotal and selectedButton are shared between AnswerListener, which sets them on
 * the click, and CoinCountStep, which drains coinsLeft into coinTotal on each tick. After the last
 * tick and a pause, the close is posted through PostCloseAction and CloseAction, which hide the
 * popup.
 */
package com.pelsatix.ttj.shop;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.ui.widget.GradientPanel;
import com.pelsatix.engine.ui.widget.Hideable;
import com.pelsatix.engine.ui.widget.IconLabel;
import com.pelsatix.engine.ui.widget.ImageWidget;
import com.pelsatix.engine.ui.widget.Popup;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.TextImageWidget;
import com.pelsatix.core.MainGame;

public final class QuizScene extends Popup {
    /**
     * The extra pop-in delay added per button index in onShown.
     */
    public float itemSpacing = 0.2f;
    public float scaleTarget = 1f;
    public float tweenDuration = 0.5f;
    /**
     * Seconds to wait after the last counting tick before the popup closes.
     */
    public float pauseDuration = 1f;
    /**
     * Seconds between two counting ticks.
     */
    public float waitTime = 0.075f;
    public float buttonScale = 2f;
    /**
     * The selected button tweens to this scale, while the others shrink to idleScale.
     */
    public float pulseScale = 1.25f;
    public float idleScale = 0.75f;

    /**
     * The constructor fills exactly four button slots, and onShown and onClick walk all
     * buttonCount entries, so this must stay 4 and match the size of costOptions.
     */
    public int buttonCount = 4;
    /**
     * Gold counted per tick; a prize of 150 takes 15 ticks of 10.
     */
    public int coinsPerStep = 10;
    /**
     * After shuffling, entry i is the prize behind button i.
     */
    public Array<Integer> costOptions = new Array<>(
            new Integer[]{
                    50, 100, 150, 200
            });

    protected transient TextImageWidget counterLabel;
    protected transient IconLabel[] answerButtons;
    /**
     * Gold that is still to be counted onto the display; CoinCountStep stops once it reaches 0.
     */
    protected transient int coinsLeft;
    /**
     * The value shown on the counter; it starts at the user's gold and rises tick by tick.
     */
    protected transient int coinTotal;
    protected transient IconLabel selectedButton;
    protected transient Runnable onFinished;

    QuizScene() {
        // Shuffled once per popup, so the prize for each button is fixed before anything is shown.
        costOptions.shuffle();

        // rotation also acts as the base delay before the first button pops in (see onShown).
        rotation = 0.5f;
        width = 6f;
        height = 6f;
        padding = 0.6f;
        verticalPadding = 0.3f;
        backdrop = new GradientPanel(new Color(0.5f, 0, 0, 1f), new Color(0, 0, 0.5f, 1f));
        this.update();

        TextImageWidget titleLabel = new TextImageWidget(MainGame.localizer.get("quiz_title"));
        titleLabel.label.color = MainGame.splashScreen.highlightColor;
        titleLabel.label.alignY = 0.75f;

        counterLabel = new TextImageWidget();
        counterLabel.label.alignX = 0;
        counterLabel.label.color = MainGame.splashScreen.highlightColor;

        ScaledBatchGroup contents = new ScaledBatchGroup();
        contents.layout.sizeTo(5, 5);

        answerButtons = new IconLabel[buttonCount];

        contents.addItems(
                new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 0, 1),
                new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 3, 0),
                new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 2, 2),
                new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 1, 4),
                new ImageWidget(MainGame.uiAtlas.findRegion("gold")).layout.cellAt(24, 4, 3),
                counterLabel.layout.cellAt(24, 4, 0).sizeTo(2, 1),
                (answerButtons[0] = createButton(0)).layout.cellAt(24, 0, 2).size(buttonScale),
                (answerButtons[1] = createButton(1)).layout.cellAt(24, 2, 3).size(buttonScale),
                (answerButtons[2] = createButton(2)).layout.cellAt(24, 1, 0).size(buttonScale),
                (answerButtons[3] = createButton(3)).layout.cellAt(24, 3, 1).size(buttonScale)
        );

        background.addItems(
                titleLabel.layout.cellCount(4),
                contents.layout.cellCount(28));

        // The counter starts from the user's current gold.
        coinTotal = MainGame.user.getGold();
        // Gold is credited on click before counting starts, so the counter shows the old total and
        // catches up to the new one.
        refreshCounter();
        // Counting step that the selected button runs repeatedly; see AnswerListener.hide.
        onFinished = new CoinCountStep(this);
    }

    protected void refreshCounter() {
        counterLabel.label.text = Integer.toString(coinTotal);
    }

    @Override
    protected void onShown() {
        MainGame.soundBank.play("quiz");
        // buttons pop in one after another
        for (int i = 0; i < buttonCount; i++) {
            answerButtons[i].addAction(
                    Actions.sequence(
                            Actions.delay(rotation + i * itemSpacing),
                            Actions.scaleTo(1f, 1f, scaleTarget, Interpolation.bounceOut)));
        }
    }

    /**
     * value is the button's index; the picked index chooses the cost option in AnswerListener.
     */
    protected IconLabel createButton(int value) {
        // "???" hides the prize until a click reveals the prices.
        IconLabel button = new IconLabel("???", MainGame.uiAtlas.findRegion("btn_hardness"));
        button.listener = new AnswerListener(this, value);
        // Starting at scale 0 keeps the button invisible until its pop-in action in onShown.
        button.setScale(0f);
        return button;
    }

    /**
     * One counting tick. It moves at most coinsPerStep gold from coinsLeft to coinTotal and shows
     * the remainder on the selected button. With 50 left, a tick leaves 40 on the button and adds
     * 10 to the counter. Runs made after coinsLeft reaches 0 do nothing.
     */
    static class CoinCountStep implements Runnable {
        final QuizScene quiz;

        CoinCountStep(QuizScene quizScene) {
            quiz = quizScene;
        }

        @Override
        public void run() {
            if (quiz.coinsLeft > 0) {
                // min keeps the last tick from overshooting when the prize is not a multiple of
                // coinsPerStep.
                int coins = Math.min(quiz.coinsLeft, quiz.coinsPerStep);
                quiz.coinsLeft -= coins;
                quiz.coinTotal += coins;
                quiz.selectedButton.label.text = Integer.toString(quiz.coinsLeft);
                quiz.refreshCounter();
                MainGame.soundBank.play("coin");
            }
        }
    }

    static class AnswerListener implements Hideable {
        final QuizScene quiz;
        final int selected;

        AnswerListener(QuizScene quizScene, int i) {
            quiz = quizScene;
            selected = i;
        }

        @Override
        public void onClick() {
            QuizScene dialog = quiz;

            // Every button is revealed and disabled, so no second pick can happen.
            for (int i = quiz.buttonCount - 1; i >= 0; i--) {
                IconLabel button = quiz.answerButtons[i];
                int price = quiz.costOptions.get(i);
                button.label.text = Integer.toString(price);
                button.enabled = false;
                // Resets the scale and drops any pop-in that is still running, so the reveal
                // tweens start from full size.
                button.setScale(1);
                button.clearActions();
                if (i != selected) {
                    button.addAction(
                            Actions.scaleTo(quiz.idleScale, quiz.idleScale, quiz.tweenDuration, Interpolation.sine));
                } else {
                    // The selected button's price becomes the prize, and the user's gold gets the
                    // whole amount here, before any animation.
                    quiz.coinsLeft = price;
                    quiz.selectedButton = button;
                    MainGame.user.addGold(quiz.coinsLeft);
                    // The repeat count is the rounded-up result of prize / coinsPerStep, since
                    // (150 + 9) / 10 = 15. That gives exactly enough ticks to empty coinsLeft.
                    button.setColor(MainGame.splashScreen.highlightColor);
                    // count the reward over in steps of coinsPerStep, then close the popup
                    button.addAction(
                            Actions.sequence(
                                    Actions.scaleTo(quiz.pulseScale, quiz.pulseScale, quiz.tweenDuration, Interpolation.sine),
                                    Actions.repeat(((quiz.coinsLeft + quiz.coinsPerStep - 1) / quiz.coinsPerStep), Actions.sequence(Actions.delay(quiz.waitTime), Actions.run(quiz.onFinished))),
                                    Actions.delay(quiz.pauseDuration),
                                    Actions.run(new PostCloseAction(this))));
                }
            }
        }
    }

    static class PostCloseAction implements Runnable {
        final AnswerListener owner;

        PostCloseAction(AnswerListener listener) {
            owner = listener;
        }

        /**
         * Passes the popup close to Gdx.app.postRunnable as its own runnable instead of closing here.
         */
        @Override
        public void run() {
            // Posting defers hide() until after the action that is currently running has finished.
            com.badlogic.gdx.Gdx.app.postRunnable(new CloseAction(this));
        }
    }

    static class CloseAction implements Runnable {
        final PostCloseAction owner;

        CloseAction(PostCloseAction action) {
            owner = action;
        }

        @Override
        public void run() {
            // Reaches the popup through the chain from PostCloseAction to AnswerListener to
            // QuizScene.
            owner.owner.quiz.hide();
        }
    }
}
