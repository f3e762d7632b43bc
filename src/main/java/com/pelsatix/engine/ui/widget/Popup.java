/*
 * Modal panel shown inside a UIScene: root swallows touches and holds a content group with a
 * backdrop, a frame and a background group for caller widgets. update rebuilds content from width
 * and height, so call it after changing them. show attaches root, takes keyboard focus and scales
 * content up from 0 after a delay. hide releases focus, scales content down and then removes root.
 * Completion is reposted through Gdx.app.postRunnable, so onShown and onHidden run on a later
 * frame, outside the action that finished.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.core.MainGame;

public class Popup
{
    public transient float width, height;

    /**
     * Seconds to wait before the show animation starts.
     */
    public float rotation = 0f;
    /**
     * showScale and hideScale are the durations, in seconds, of the grow and shrink animations.
     */
    public float showScale = 1f;
    public float hideScale = 0.3f;

    public Interpolation showInterpolation = Interpolation.bounceOut;
    public Interpolation hideInterpolation = Interpolation.sineIn;

    public final transient ScaledBatchGroup root = new ScaledBatchGroup(), content, background;

    public transient LayoutHost backdrop;
    public transient ColorPanel frame;
    public transient float verticalPadding;
    public transient float padding;

    protected transient UIScene scene;
    protected transient Runnable postHideRunnable, hideFinishedRunnable;
    protected transient Runnable postShowRunnable, showFinishedRunnable;

    public Popup()
    {
        // Touches landing on root are consumed, so actors behind the popup never receive them.
        root.setTouchable(Touchable.enabled);
        root.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Consume all touches
                return true;
            }
        });

        content = new ScaledBatchGroup();
        root.addItem(content.layout.cellCount(16));

        background = new ScaledBatchGroup();

        backdrop = new GradientPanel(new Color(0.4f, 0.4f, 0.4f, 1f), new Color(0.1f, 0.1f, 0.1f, 1f));
        frame = new ColorPanel(new Color(1f, 1f, 1f, 0.5f));
        {
            float ref = MainGame.splashScreen.spacing;
            // Corner size and both paddings scale with the splash spacing; at spacing 2 the
            // corners are 8.
            frame.background.cornerSize = ref * 4f;
            verticalPadding = 16f * ref;
            padding = 16f * ref;
        }

        postHideRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                Gdx.app.postRunnable(hideFinishedRunnable);
            }
        };

        hideFinishedRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Run from the posted runnable, so root leaves the stage after the current act
                // pass, not from inside its own action.
                root.remove();
                onHidden();
            }
        };

        postShowRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                Gdx.app.postRunnable(showFinishedRunnable);
            }
        };

        showFinishedRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                onShown();
            }
        };
    }

    public void update()
    {
        // Children are rebuilt from scratch in the order backdrop, frame, background, so
        // background is drawn last, on top.
        content.clearChildren();

        // An entry is null when backdrop or frame is null.
        content.addItems(new LayoutBuilder[]{
                backdrop == null ? null : backdrop.getLayout(),
                frame == null ? null : frame.getLayout(),
                background.layout.cellCount(16).sizeTo(width, height)
        });
        // padding widens the panel and verticalPadding makes it taller. With width 100, height 50
        // and spacing 2, the panel is 164 by 114.
        content.layout.sizeTo(width + padding * 2f, height + verticalPadding * 2f);
    }


    public void show(UIScene scene)
    {
        // Showing again in the same scene does nothing and does not replay the animation.
        if (this.scene == scene) return;

        if (this.scene != null)
        {
            this.scene.popKeyboardFocus(root);
        }

        this.scene = scene;
        this.scene.screen.addNode(root);
        this.scene.pushKeyboardFocus(root);

        // Cancels any hide animation still running, before its removal step, then restarts from
        // scale 0.
        content.clearActions();
        content.setScale(0);
        content.addAction(Actions.sequence(
                Actions.delay(rotation),
                Actions.scaleTo(1, 1, showScale, showInterpolation),
                Actions.run(postShowRunnable)
        ));
    }

    public void hide()
    {
        if (scene == null)
        {
            // Never shown, or already hidden
            return;
        }

        // Focus is released at once. The panel itself goes away only when postHideRunnable runs.
        // The scene is cleared so that a later show adds the panel again.
        scene.popKeyboardFocus(root);
        scene = null;

        // Also cancels a show still in progress, and shrinks from whatever scale content has now.
        content.clearActions();
        content.addAction(Actions.sequence(
                Actions.scaleTo(0, 0, hideScale, hideInterpolation),
                Actions.run(postHideRunnable)
        ));
    }

    protected void onShown()
    {
    }

    protected void onHidden()
    {
    }
}
