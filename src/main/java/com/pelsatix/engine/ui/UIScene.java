/*
 * Screen base that hosts a scene2d stage. The stage holds a root group laid out to the window, a
 * tooltip above it, and a background group that keeps keyboard focus when no pushed actor has it.
 * Key presses that no actor handled reach handleKey, which routes two pairs of codes to the onBack
 * and onMenu hooks. The stage becomes the input processor on activation and is cleared on
 * deactivation. update and render act and draw the stage after the base class.
 */
package com.pelsatix.engine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.pelsatix.engine.ClearedScreen;
import com.pelsatix.engine.ui.widget.ScaledBatchGroup;
import com.pelsatix.engine.ui.widget.Tooltip;
import com.pelsatix.core.MainGame;

public class UIScene extends ClearedScreen
{
    public Tooltip tooltip;

    protected ScaledBatchGroup backgroundEventListener;
    protected Stage stage;
    public ScaledBatchGroup screen;
    protected Array<Actor> keyboardFocusStack = new Array<Actor>();

    @Override
    protected void initializeComponents()
    {
        super.initializeComponents();

        // ScreenViewport maps one stage unit to one pixel, and the stage draws with the shared
        // batch.
        stage = new Stage(new ScreenViewport(), MainGame.batch);

        screen = new ScaledBatchGroup();
        screen.setTouchable(Touchable.enabled);
        stage.addActor(screen);

        // The tooltip is added after screen, so it is drawn on top of it.
        tooltip = new Tooltip();
        stage.addActor(tooltip);

        // backgroundEventListener is the fallback that popKeyboardFocus passes to stage.setKeyboardFocus once the
        // focus stack is empty.
        backgroundEventListener = new ScaledBatchGroup();
        backgroundEventListener.setTouchable(Touchable.enabled);
        screen.addNode(backgroundEventListener);
        stage.setKeyboardFocus(backgroundEventListener);

        // The listener is added to the stage root, so a key event reaches it after bubbling up
        // from the focused actor.
        stage.addListener(new InputListener()
        {
            @Override
            public boolean keyDown(InputEvent event, int keycode)
            {
                // handleKey is called only when event.isHandled() is false. Otherwise false is returned
                // without calling it.
                return !event.isHandled() && handleKey(keycode);
            }
        });
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // stage is created only in initializeComponents, so a dispose before that finds it null.
        if (stage != null)
        {
            stage.dispose();
        }
    }

    @Override
    public void resize(int width, int height)
    {
        super.resize(width, height);

        stage.getViewport().update(width, height, true);
        // Lays screen over the whole window, anchored at its centre, with the splash scale as
        // unit.
        screen.layout(0, 0, width, height, width * 0.5f, height * 0.5f, MainGame.splashScreen.scale);
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);
        stage.act(delta);
    }

    @Override
    public void render()
    {
        super.render();
        stage.draw();
    }

    @Override
    public void onActivate()
    {
        super.onActivate();
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void onDeactivate()
    {
        Gdx.input.setInputProcessor(null);
        super.onDeactivate();
    }

    public boolean handleKey(int keycode)
    {
        // Returning true from keyDown marks the key event handled.
        boolean handled = true;
        switch (keycode)
        {
            // Back keys
            case 4:
            case 131:
                onBack();
                break;

            // Menu keys
            case 41:
            case 82:
                onMenu();
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    public void pushKeyboardFocus(Actor focus)
    {
        // Every occurrence is removed by identity, so an actor is on the stack at most once;
        // pushing A onto [A, B] gives [B, A].
        while (keyboardFocusStack.removeValue(focus, true))
        {
        }

        keyboardFocusStack.add(focus);
        stage.setKeyboardFocus(focus);
    }

    public void popKeyboardFocus(Actor focus)
    {
        // The actor may sit anywhere in the stack: popping B from [A, B, C] gives [A, C] and
        // focuses C.
        while (keyboardFocusStack.removeValue(focus, true))
        {
        }
        // When size is 0, the fallback is backgroundEventListener, so stage.setKeyboardFocus is never passed null
        // here.
        stage.setKeyboardFocus(keyboardFocusStack.size > 0 ? keyboardFocusStack.peek() : backgroundEventListener);
    }

    protected void onMenu()
    {
    }

    protected void onBack()
    {
    }
}
