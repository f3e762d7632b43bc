// Stand-in for libGDX's InputListener: routes input events to its methods.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
    private final Vector2 tmp = new Vector2();

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof InputEvent)) return false;
        InputEvent event = (InputEvent) e;
        if (event.type == InputEvent.Type.keyDown) return keyDown(event, event.keyCode);
        event.toCoordinates(event.listenerActor, tmp);
        float x = tmp.x, y = tmp.y;
        switch (event.type) {
            // Returns touchDown's result without adding a stage touch focus; libGDX's
            // InputListener registers one here when touchDown returns true, and that focus is what
            // routes later touchDragged and touchUp events to it.
            case touchDown:
                return touchDown(event, x, y, event.pointer, event.button);
            case touchUp:
                touchUp(event, x, y, event.pointer, event.button);
                return true;
            case touchDragged:
                touchDragged(event, x, y, event.pointer);
                return true;
            case enter:
                enter(event, x, y, event.pointer, event.relatedActor);
                return false;
            case exit:
                exit(event, x, y, event.pointer, event.relatedActor);
                return false;
            default:
                return false;
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
    }

    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }

    public boolean keyDown(InputEvent event, int keycode) {
        return false;
    }
}
