/*
 * Base for pressable widgets. A listener tracks hover and press state. draw dims a disabled button
 * or shrinks a pressed one, then hands the adjusted transform and tint to the subclass's draw. On
 * desktop, a hovered button with tooltip text shows the current UIScene's tooltip each frame.
 */
package com.pelsatix.engine.ui.widget;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelsatix.engine.GameScreen;
import com.pelsatix.engine.audio.Playable;
import com.pelsatix.engine.ui.UIScene;
import com.pelsatix.core.MainGame;

/**
 * On release it plays clickSound and calls act if the button is enabled, pressed and hovered. The
 * default act calls onClick on listener if one is set.
 */
public abstract class Button extends LayoutActor implements Actionable
{
    /**
     * The sound is looked up once per button, at construction.
     */
    public Playable clickSound = MainGame.soundBank.getSound("button");
    public Hideable listener;

    public boolean enabled = true;
    public float pressedScale = 0.95f;
    public float disabledAlpha = 0.5f;

    protected boolean pressed, hovered;
    protected String tooltipText;
    protected Color tint = new Color();
    protected Placement tooltipMode = Placement.auto;

    public Button()
    {
        layout.size(1);

        addListener(new InputListener()
        {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
            {
                hovered = true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor)
            {
                // Hover is kept when the related actor passed to exit is this button itself.
                if (fromActor != Button.this)
                {
                    hovered = false;
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                pressed = true;
                // Returning true makes scene2d send this listener the matching touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Dragging off the button before release clears hovered, which cancels the click;
                // pressed is reset either way.
                if (isTriggered())
                {
                    clickSound.play();
                    Button.this.act();
                }
                pressed = false;
            }
        });
    }

    public boolean isTriggered()
    {
        return enabled && pressed && hovered;
    }

    @Override
    public void act()
    {
        if (listener != null)
        {
            listener.onClick();
        }
    }
    
    /**
     * Keeps the current placement, which is auto unless changed.
     */
    public void setTooltip(String tooltip)
    {
        tooltipText = tooltip;
    }

    public void setTooltip(String tooltip, Placement placement)
    {
        tooltipText = tooltip;
        tooltipMode = placement;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        tint.set(getColor());
        tint.a *= parentAlpha;
        float width = getWidth(), height = getHeight(), x = getX(), y = getY(), originX = getOriginX(), originY = getOriginY(), scaleX = getScaleX(), scaleY = getScaleY(), rotation = getRotation();
        // Disabled takes precedence over pressed, so a disabled button is never shrunk. With
        // colour alpha 1, parent alpha 1 and disabledAlpha 0.5 it draws at 0.5; a pressed button
        // at scale 1 draws at 0.95 around its origin.
        if (!enabled)
        {
            tint.a *= disabledAlpha;
        }
        else if (isTriggered())
        {
            scaleX *= pressedScale;
            scaleY *= pressedScale;
        }

        draw(batch, x, y, width, height, originX, originY, scaleX, scaleY, rotation, tint);

        // Tooltip hides itself after each draw, so it must be shown again every frame. It was
        // added to the stage after screen, so it draws later in the same frame.
        if (hovered && enabled && tooltipText != null && Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            GameScreen screen = MainGame.currentScreen();
            if (screen instanceof UIScene)
            {
                ((UIScene) screen).tooltip.show(this, tooltipText, tooltipMode);
            }
        }
    }

    protected abstract void draw(Batch batch, float x, float y, float width, float height, float originX, float originY, float scaleX, float scaleY, float rotation, Color tint);
}
