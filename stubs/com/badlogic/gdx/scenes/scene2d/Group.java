// Stand-in for libGDX's Group: children drawn in order under the group's transform, hit last-added first.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.e.a.b_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.utils.Array;

public class Group extends b_2 {
    final Array<Actor> children = new Array<Actor>();
    private final Matrix4 computed = new Matrix4(), oldTransform = new Matrix4();

    private Actor[] snapshot() {
        Actor[] copy = new Actor[children.size];
        for (int i = 0; i < copy.length; i++)
            copy[i] = children.get(i);
        return copy;
    }

    /** addActor. */
    public void b(Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.add(actor);
        actor.parent = this;
        actor.setStage(getStage());
    }

    boolean removeActor(Actor actor) {
        int index = children.indexOf(actor, true);
        if (index == -1) return false;
        if (getStage() != null) getStage().unfocus(actor);
        children.removeIndex(index);
        actor.parent = null;
        actor.setStage(null);
        return true;
    }

    @Override
    void setStage(Stage stage) {
        ((Actor) this).stage = stage;
        for (Actor child : snapshot())
            child.setStage(stage);
    }

    /** clearChildren. */
    public void A() {
        for (Actor child : snapshot())
            removeActor(child);
    }

    /** Actions, listeners and children. */
    public void clear() {
        c();
        ((Actor) this).listeners.clear();
        A();
    }

    /** getChildren. */
    @SuppressWarnings("unchecked")
    public Array<b_2> B() {
        return (Array<b_2>) (Array<?>) children;
    }

    public Array<Actor> getChildren() {
        return children;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        for (Actor child : snapshot())
            child.a(delta);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        oldTransform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(y());
        b(batch, parentAlpha);
        batch.setTransformMatrix(oldTransform);
    }

    /** drawChildren (in this group's coordinates). */
    protected void b(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        parentAlpha *= u().a;
        for (Actor child : snapshot())
            if (child.visible) child.a(batch, parentAlpha);
    }

    /** computeTransform: this group's coordinates to stage coordinates. */
    protected Matrix4 y() {
        Affine2 t = ((Actor) this).localTransform(new Affine2());
        for (Group p = g(); p != null; p = p.g())
            t = ((Actor) p).localTransform(new Affine2()).mul(t);
        return computed.set(t);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && ((Actor) this).touchable == Touchable.disabled) return null;
        if (!i()) return null;
        Vector2 point = new Vector2();
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = children.get(i);
            if (!child.visible) continue;
            point.set(x, y);
            child.parentToLocalCoordinates(point);
            Actor hit = child.hit(point.x, point.y, touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }
}
