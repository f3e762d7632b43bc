// Stand-in for libGDX's InputListener (obfuscated name h): events arrive as e.a.f under the obfuscated method names.
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class h implements EventListener {
    private final Vector2 tmp = new Vector2();

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof f)) return false;
        f event = (f) e;
        if (event.getType() == InputEvent.Type.keyDown) return a(event, event.getKeyCode());
        event.toCoordinates(event.getListenerActor(), tmp);
        float x = tmp.x, y = tmp.y;
        Actor related = event.getRelatedActor();
        b_2 other = related instanceof b_2 ? (b_2) related : null;
        switch (event.getType()) {
            case touchDown:
                return a(event, x, y, event.getPointer(), event.getButton());
            case touchUp:
                b(event, x, y, event.getPointer(), event.getButton());
                return true;
            case touchDragged:
                a(event, x, y, event.getPointer());
                return true;
            case enter:
                a(event, x, y, event.getPointer(), other);
                return false;
            case exit:
                b(event, x, y, event.getPointer(), other);
                return false;
            default:
                return false;
        }
    }

    /** touchDown. */
    public boolean a(f event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchDragged. */
    public void a(f event, float x, float y, int pointer) {
    }

    /** touchUp. */
    public void b(f event, float x, float y, int pointer, int button) {
    }

    /** enter. */
    public void a(f event, float x, float y, int pointer, b_2 fromActor) {
    }

    /** exit. */
    public void b(f event, float x, float y, int pointer, b_2 toActor) {
    }

    /** keyDown. */
    public boolean a(f event, int keycode) {
        return false;
    }
}
