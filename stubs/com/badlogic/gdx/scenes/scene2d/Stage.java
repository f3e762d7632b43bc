// Stand-in for libGDX's Stage: screen input to actor events (touch focus, enter/exit, keyboard focus), act and draw.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import java.util.ArrayList;
import java.util.List;

public class Stage implements InputProcessor {
    private static final int POINTERS = 20;

    private final ScreenViewport viewport;
    private final Batch batch;
    private final Group root = new Group();
    private final Matrix4 projection = new Matrix4();
    private Actor keyboardFocus;
    private final boolean[] touched = new boolean[POINTERS];
    private final int[] screenX = new int[POINTERS], screenY = new int[POINTERS];
    private final Actor[] over = new Actor[POINTERS];
    private final List<TouchFocus> touchFocuses = new ArrayList<>();

    private static final class TouchFocus {
        EventListener listener;
        Actor listenerActor, target;
        int pointer, button;
    }

    public Stage(ScreenViewport viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
        ((Actor) root).stage = this;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    /**
     * Only assigns; libGDX fires focus-out and focus-in events and returns whether the change went
     * through.
     */
    public void setKeyboardFocus(Actor actor) {
        keyboardFocus = actor;
    }

    /** addListener on the root. */
    public boolean addListener(EventListener listener) {
        return root.addListener(listener);
    }

    public ScreenViewport getViewport() {
        return viewport;
    }

    /** Clears the keyboard focus when it lies inside a removed actor. */
    void unfocus(Actor actor) {
        // Touch focus stays in place; libGDX's unfocus also cancels touch focus and clears scroll
        // focus inside the removed actor.
        for (Actor a = keyboardFocus; a != null; a = a.parent)
            if (a == actor) {
                keyboardFocus = null;
                return;
            }
    }

    void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.add(focus);
    }

    private Vector2 toStage(int x, int y) {
        // Flips y against the window height and ignores the viewport; libGDX maps screen to stage
        // through the viewport's unproject.
        return new Vector2().set(x, Gdx.graphics.getHeight() - 1 - y);
    }

    public Actor hit(float stageX, float stageY, boolean touchable) {
        Vector2 p = root.parentToLocalCoordinates(new Vector2().set(stageX, stageY));
        return root.hit(p.x, p.y, touchable);
    }

    private InputEvent event(InputEvent.Type type, Vector2 stagePos, int pointer, int button) {
        InputEvent event = new InputEvent();
        event.stage = this;
        event.type = type;
        event.stageX = stagePos.x;
        event.stageY = stagePos.y;
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    /** Enter/exit for touched pointers, then the actors. */
    public void act(float delta) {
        // Only pressed pointers get enter and exit; libGDX also tracks an unpressed mouse, so
        // hovering fires nothing here.
        for (int pointer = 0; pointer < POINTERS; pointer++) {
            Actor last = over[pointer];
            if (!touched[pointer]) {
                if (last != null) {
                    over[pointer] = null;
                    InputEvent exit = event(InputEvent.Type.exit, toStage(screenX[pointer], screenY[pointer]), pointer, -1);
                    exit.relatedActor = last;
                    last.fire(exit);
                }
                continue;
            }
            over[pointer] = enterAndExit(last, pointer);
        }
        root.act(delta);
    }

    private Actor enterAndExit(Actor last, int pointer) {
        Vector2 pos = toStage(screenX[pointer], screenY[pointer]);
        Actor now = hit(pos.x, pos.y, true);
        if (now == last) return last;
        if (last != null) {
            InputEvent exit = event(InputEvent.Type.exit, pos, pointer, -1);
            exit.relatedActor = now;
            last.fire(exit);
        }
        if (now != null) {
            InputEvent enter = event(InputEvent.Type.enter, pos, pointer, -1);
            enter.relatedActor = last;
            now.fire(enter);
        }
        return now;
    }

    public void draw() {
        if (!root.isVisible()) return;
        // Projects over the whole window, not through the viewport camera's combined matrix as
        // libGDX does.
        batch.setProjectionMatrix(projection.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        batch.begin();
        root.draw(batch, 1);
        batch.end();
    }

    public void dispose() {
        root.clear();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // No check that the point lies inside the viewport, which libGDX makes first.
        if (pointer < 0 || pointer >= POINTERS) return false;
        touched[pointer] = true;
        screenX[pointer] = x;
        screenY[pointer] = y;
        Vector2 pos = toStage(x, y);
        InputEvent event = event(InputEvent.Type.touchDown, pos, pointer, button);
        Actor target = hit(pos.x, pos.y, true);
        if (target != null) target.fire(event);
        else if (((Actor) root).touchable == Touchable.enabled) ((Actor) root).fire(event);
        return event.handled;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (pointer < 0 || pointer >= POINTERS) return false;
        screenX[pointer] = x;
        screenY[pointer] = y;
        if (touchFocuses.isEmpty()) return false;
        InputEvent event = event(InputEvent.Type.touchDragged, toStage(x, y), pointer, 0);
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || !touchFocuses.contains(focus)) continue;
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            if (focus.listener.handle(event)) event.handle();
        }
        return event.handled;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer < 0 || pointer >= POINTERS) return false;
        touched[pointer] = false;
        screenX[pointer] = x;
        screenY[pointer] = y;
        if (touchFocuses.isEmpty()) return false;
        InputEvent event = event(InputEvent.Type.touchUp, toStage(x, y), pointer, button);
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || focus.button != button || !touchFocuses.remove(focus)) continue;
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            if (focus.listener.handle(event)) event.handle();
        }
        return event.handled;
    }

    @Override
    public boolean keyDown(int keycode) {
        Actor target = keyboardFocus == null ? root : keyboardFocus;
        InputEvent event = new InputEvent();
        event.stage = this;
        event.type = InputEvent.Type.keyDown;
        event.keyCode = keycode;
        target.fire(event);
        return event.handled;
    }

    @Override
    public boolean keyUp(int keycode) {
        // keyUp and keyTyped fire nothing here; libGDX sends both to the keyboard focus.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }
}
