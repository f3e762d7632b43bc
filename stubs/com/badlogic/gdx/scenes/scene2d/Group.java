// Stand-in for libGDX's Group: children drawn in order under the group's transform, hit last-added first.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.utils.Array;

public class Group extends Actor {
    final Array<Actor> children = new Array<Actor>();
    private final Matrix4 computed = new Matrix4(), oldTransform = new Matrix4();

    private Actor[] snapshot() {
        Actor[] copy = new Actor[children.size];
        for (int i = 0; i < copy.length; i++)
            copy[i] = children.get(i);
        return copy;
    }

    public void addActor(Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.add(actor);
        actor.parent = this;
        actor.setStage(getStage());
    }

    /**
     * Package-private here, while libGDX's removeActor is public, so code outside this package
     * cannot call it.
     */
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
        this.stage = stage;
        for (Actor child : snapshot())
            child.setStage(stage);
    }

    public void clearChildren() {
        for (Actor child : snapshot())
            removeActor(child);
    }

    /** Actions, listeners and children. */
    public void clear() {
        clearActions();
        listeners.clear();
        clearChildren();
    }

    public Array<Actor> getChildren() {
        return children;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : snapshot())
            child.act(delta);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        oldTransform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(computeTransform());
        drawChildren(batch, parentAlpha);
        batch.setTransformMatrix(oldTransform);
    }

    /** drawChildren (in this group's coordinates). */
    protected void drawChildren(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        parentAlpha *= getColor().a;
        for (Actor child : snapshot())
            if (child.visible) child.draw(batch, parentAlpha);
    }

    /** This group's coordinates to stage coordinates. */
    protected Matrix4 computeTransform() {
        Affine2 t = localTransform(new Affine2());
        for (Group p = getParent(); p != null; p = p.getParent())
            t = p.localTransform(new Affine2()).mul(t);
        return computed.set(t);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable == Touchable.disabled) return null;
        if (!isVisible()) return null;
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
