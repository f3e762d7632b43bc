/*
 * Provides a clickable group that fires onClick and plays a click sound when a touch ends while
 * the button is enabled, pressed and still hovered. An input listener keeps the hovered and
 * pressed flags. draw() reads the same flags to shrink the button while a release would trigger
 * it, to fade it when disabled, and to ask the current UIScene to show a tooltip on desktop.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.audio.Playable;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.core.MainGame;

public class Button2 extends ScaledBatchGroup implements Actionable
{
    /**
     * Fetched from the sound bank once per button, when the button is constructed.
     */
    public Playable clickSound = MainGame.soundBank.getSound("button");
    public Hideable onClick;
    public boolean enabled = true;
    public float pressedScale = 0.95f;
    public float disabledAlpha = 0.5f;

    protected String tooltip;
    protected Placement tooltipMode = Placement.auto;
    protected boolean pressed, hovered;

    public Button2()
    {
        this.layout.size(1);
        this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        this.addListener(new InputListener()
        {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
            {
                Button2.this.hovered = true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
            {
                // Exit is ignored when the pointer moves onto the button itself, so hovered stays
                // set in that case.
                if (toActor != Button2.this)
                {
                    Button2.this.hovered = false;
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                Button2.this.pressed = true;
                // Returning true claims the touch, so scene2d delivers the matching touchUp to
                // this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // A release after the pointer has left the button finds hovered false, so the
                // press is dropped with no sound and no action.
                if (Button2.this.isTriggered())
                {
                    Button2.this.clickSound.play();
                    Button2.this.act();
                }

                // Cleared after the check, whether or not the click fired.
                Button2.this.pressed = false;
            }
        });
    }

    public boolean isTriggered()
    {
        return this.enabled && this.pressed && hovered;
    }

    @Override
    public void act()
    {
        if (this.onClick != null)
        {
            this.onClick.onClick();
        }
    }

    /**
     * Keeps the previously set placement, which is auto until changed.
     */
    public void setTooltip(String tooltip)
    {
        this.tooltip = tooltip;
    }

    public void setTooltip(String tooltip, Placement placement)
    {
        this.tooltip = tooltip;
        this.tooltipMode = placement;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        boolean reset = false;
        float oldX = 1, oldY = 1;

        if (!this.enabled)
        {
            // A disabled button draws at reduced alpha: parentAlpha 1 with disabledAlpha 0.5 gives
            // 0.5.
            parentAlpha *= this.disabledAlpha;
        }
        else if (this.isTriggered())
        {
            reset = true;
            oldX = this.getScaleX();
            oldY = this.getScaleY();

            // While a release would fire a click, the scale is multiplied for this draw only, so a
            // scale of 1 becomes 0.95 with the default pressedScale.
            this.setScale(this.pressedScale * oldX, this.pressedScale * oldY);
        }

        super.draw(batch, parentAlpha);

        if (reset)
        {
            // Restoring the old scale keeps the shrink out of the actor's stored state, so it does
            // not compound from frame to frame.
            this.setScaleX(oldX);
            this.setScaleY(oldY);
        }

        // The tooltip request is repeated on every frame while these conditions hold.
        if (this.hovered && this.enabled && this.tooltip != null
                && com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop)
        {
            GameScreen screen = MainGame.currentScreen();

            if (screen instanceof UIScene)
            {
                ((UIScene) screen).tooltip.show(this, this.tooltip, this.tooltipMode);
            }
        }
    }
}
