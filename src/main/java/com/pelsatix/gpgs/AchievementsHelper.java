/*
 * Reports a set of Condition objects to Play Games as achievements and opens the achievements
 * screen, sharing one SignInManager with other helpers. Conditions that are multiple send their
 * current count as steps, and the others are unlocked once they are satisfied. The same submit
 * runs from show, only when already signed in, and from open, inside the action queued through
 * signInAndRun.
 */
package com.pelsatix.gpgs;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.Games;
import com.pelsatix.engine.scene.Callback;
import com.pelsatix.engine.scene.Condition;
import com.pelsatix.engine.scene.Showable;
import com.pelsatix.engine.ui.UIScene;

/**
 * show only reports progress and never starts sign-in. open signs in first and then opens the
 * achievements screen.
 */
public final class AchievementsHelper implements Showable {

    final SignInManager manager;
    private final Array<Condition> achievements;

    public AchievementsHelper(SignInManager manager, Condition[] achievements) {
        this.manager = manager;
        this.achievements = new Array<Condition>(achievements);
    }

    public void signInAndRun(Runnable runnable) {
        manager.signInAndRun(runnable);
    }

    @Override
    public void show(UIScene scene, Callback callback) {
        if (manager.isSignedIn()) {
            submitUnlockedAchievements();
        }

        // The callback fires whether or not anything was submitted, so show never waits on
        // sign-in.
        callback.onResult();
    }

    // Multi-step achievements report their count, the others are reported once satisfied.
    final void submitUnlockedAchievements() {
        for (Condition condition : achievements) {
            if (condition.isMultiple()) {
                int count = condition.getCount();
                // A zero or negative count is skipped, so a step achievement with no progress
                // sends nothing; a count of 3 sets it to 3 steps.
                if (count > 0) {
                    Games.Achievements.setSteps(manager.getGamesClient(), condition.getName(), count);
                }
            } else if (condition.isSatisfied()) {
                Games.Achievements.unlock(manager.getGamesClient(), condition.getName());
            }
        }
    }

    @Override
    public void open() {
        signInAndRun(new Runnable() {
            @Override
            public void run() {
                submitUnlockedAchievements();
                // Progress is sent before the screen is launched, both inside the one action that
                // runs after sign-in succeeds.
                manager.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(manager.getGamesClient()), 100);
            }
        });
    }
}
