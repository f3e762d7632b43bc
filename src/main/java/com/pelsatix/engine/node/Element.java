package com.pelsatix.engine.node;

/**
 * Every object that has a {@link ParentNode} as its parent implements the {@link Element} interface. The {@link Node}
 * class implements most of this interface; subclasses may override any of its methods.
 */
public interface Element {
    /**
     * Return true if {@link Element} is activated by its parent.
     * Note: the Components of a {@link Node} have their own activation cycle.
     *
     * @see com.pelsatix.engine.node.Activatable
     */
    boolean isActive();


    /**
     * Called by the parent while this {@link Element} is in its update loop.
     *
     * @param dt update delta
     */
    void update(float dt);

    /**
     * Call this method to attach this {@link Element} to another structure.
     *
     * @param parent new {@link Element} parent
     */
    void attachTo(ParentNode parent);

    /**
     * Call this method to detach this {@link Element} from existing structure.
     *
     * @param parentIsDisposing is true when detachment is caused by disposal of parent's structure, otherwise, is false.
     * @see ParentNode#onChildRemoved(Element)
     */
    void detach(boolean parentIsDisposing);

    /**
     * Disposes this {@link Element}, detaching it from its parent first.
     */
    void dispose();

    /**
     * Called from the parent's update. Checks whether all dependencies are loaded and, once they are,
     * initializes the {@link Element}.
     *
     * @return true if node is loaded
     */
    boolean tryLoad();


    /**
     * Called by the parent to set the Element to active state. If the Element is not loaded yet, the
     * activation is scheduled until it is.
     */
    void activate();

    /**
     * Leaves the active state. Children are deactivated before the Element itself.
     */
    void deactivate();
}
