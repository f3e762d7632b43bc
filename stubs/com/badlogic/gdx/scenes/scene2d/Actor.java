// Stand-in for libGDX's Actor.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Actor {
    Stage stage;
    Group parent;
    final Array<EventListener> listeners = new Array<EventListener>();
    final Array<Action> actions = new Array<Action>();
    Touchable touchable = Touchable.enabled;
    boolean visible = true;
    float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    final Color color = new Color(1, 1, 1, 1);

    /** Runs the actions, dropping finished ones. */
    public void act(float delta) {
        for (int i = 0; i < actions.size; i++) {
            Action action = actions.get(i);
            if (action.act(delta)) {
                int index = actions.indexOf(action, true);
                if (index != -1) {
                    actions.removeIndex(index);
                    action.setActor(null);
                    if (index <= i) i--;
                }
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
    }

    /** hit in local coordinates. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) return null;
        if (!visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Notifies this actor's listeners; touchDown listeners that handle it get the touch focus. */
    void notifyListeners(Event event) {
        if (listeners.size == 0) return;
        event.listenerActor = this;
        if (event.stage == null) event.stage = stage;
        Object[] snapshot = new Object[listeners.size];
        for (int i = 0; i < snapshot.length; i++)
            snapshot[i] = listeners.get(i);
        for (Object o : snapshot) {
            EventListener listener = (EventListener) o;
            if (listener.handle(event)) {
                event.handle();
                if (event instanceof InputEvent && ((InputEvent) event).type == InputEvent.Type.touchDown && event.stage != null) {
                    InputEvent ie = (InputEvent) event;
                    event.stage.addTouchFocus(listener, this, event.target, ie.pointer, ie.button);
                }
            }
        }
    }

    /** Fires the event at this actor, then bubbles it to the ancestors. */
    void fire(Event event) {
        if (event.stage == null) event.stage = stage;
        event.target = this;
        java.util.List<Actor> ancestors = new java.util.ArrayList<>();
        for (Actor p = parent; p != null; p = p.parent)
            ancestors.add(p);
        // Unlike libGDX's fire, there is no capture phase, and neither stopping the event nor
        // turning off bubbling keeps it from every ancestor; nothing is returned.
        notifyListeners(event);
        for (Actor ancestor : ancestors)
            ancestor.notifyListeners(event);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTouchable(Touchable touchable) {
        this.touchable = touchable;
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void clearActions() {
        for (int i = actions.size - 1; i >= 0; i--)
            actions.get(i).setActor(null);
        actions.clear();
    }

    public Array<Action> getActions() {
        return actions;
    }

    public boolean addListener(EventListener listener) {
        // There is no null check here; libGDX throws IllegalArgumentException for a null listener.
        if (listeners.indexOf(listener, true) != -1) return false;
        listeners.add(listener);
        return true;
    }

    public void setBounds(float x, float y, float width, float height) {
        // Only the fields are set; libGDX also calls positionChanged() and sizeChanged() when the
        // values change, so those subclass hooks never run in this stub, and the same holds for
        // the other setters.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    /** setScale(x, y). */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    /** setColor(r, g, b, a). */
    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    /** getColor (the actor's own colour). */
    public Color getColor() {
        return color;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    public Group getParent() {
        return parent;
    }

    public Stage getStage() {
        return stage;
    }

    void setStage(Stage stage) {
        this.stage = stage;
    }

    public Vector2 localToAscendantCoordinates(Actor ascendant, Vector2 local) {
        // When ascendant is this actor, the loop converts nothing; libGDX's do-while converts
        // through this actor once before it tests for the ascendant.
        for (Actor actor = this; actor != null && actor != ascendant; actor = actor.parent)
            actor.localToParentCoordinates(local);
        return local;
    }

    public Vector2 localToStageCoordinates(Vector2 local) {
        return localToAscendantCoordinates((Actor) null, local);
    }

    /** This actor's transform in its parent's coordinates. */
    com.badlogic.gdx.math.Affine2 localTransform(com.badlogic.gdx.math.Affine2 t) {
        t.setToTranslation(x + originX, y + originY).rotate(rotation).scale(scaleX, scaleY);
        if (originX != 0 || originY != 0) t.translate(-originX, -originY);
        return t;
    }

    public Vector2 stageToLocalCoordinates(Vector2 v) {
        if (parent != null) parent.stageToLocalCoordinates(v);
        return parentToLocalCoordinates(v);
    }

    public Vector2 parentToLocalCoordinates(Vector2 v) {
        float tx = v.x - x - originX, ty = v.y - y - originY;
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        v.set((tx * cos + ty * sin) / scaleX + originX, (-tx * sin + ty * cos) / scaleY + originY);
        return v;
    }

    public Vector2 localToParentCoordinates(Vector2 v) {
        float tx = (v.x - originX) * scaleX, ty = (v.y - originY) * scaleY;
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        v.set(tx * cos - ty * sin + originX + x, tx * sin + ty * cos + originY + y);
        return v;
    }
}
