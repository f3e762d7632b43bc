// Stand-in for libGDX's InputListener: routes events to both the real and the obfuscated method names.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
    private final Vector2 tmp = new Vector2();

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof InputEvent)) return false;
        InputEvent event = (InputEvent) e;
        if (event.type == InputEvent.Type.keyDown) return a(event, event.keyCode);
        event.toCoordinates(event.listenerActor, tmp);
        float x = tmp.x, y = tmp.y;
        switch (event.type) {
            case touchDown:
                return touchDown(event, x, y, event.pointer, event.button);
            case touchUp:
                b(event, x, y, event.pointer, event.button);
                return true;
            case touchDragged:
                touchDragged(event, x, y, event.pointer);
                return true;
            case enter:
                a(event, x, y, event.pointer, event.relatedActor);
                return false;
            case exit:
                b(event, x, y, event.pointer, event.relatedActor);
                return false;
            default:
                return false;
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return a(event, x, y, pointer, button);
    }

    /** touchDown. */
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp. */
    public void b(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    /** enter. */
    public void a(InputEvent event, float x, float y, int pointer, Actor fromActor) {
    }

    /** exit. */
    public void b(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }

    /** keyDown. */
    public boolean a(InputEvent event, int keycode) {
        return false;
    }
}
