/*
 * Drives one element of a node tree through a load-and-activate lifecycle held in __state.
 * Components are registered only while uninitialized. The parent's update calls tryLoad, which
 * waits until every Loadable component is loaded, initializes the Initializable ones and then, if
 * activate was called meanwhile, enters the active state. While active, update runs the Updatable
 * components and then loads and updates the children in __dynamics. Activation, deactivation,
 * resize and disposal all cascade through both components and children.
 */
package com.pelsatix.engine.node;

import com.badlogic.gdx.assets.loaders.ModelLoader;

public class Node implements AssetElement {

	protected static final int STATE_DISPOSED = -1;
	protected static final int STATE_UNINITIALIZED = 0;
	protected static final int STATE_INITIALIZING = 1;
	protected static final int STATE_INITIALIZED = 2;
	protected static final int STATE_LOADED = 3;
	protected static final int STATE_ACTIVE = 4;

	/**
	 * When set, detach(false) disposes the node once it has left its parent; detach(true) never
	 * does.
	 */
	public boolean autoDisposeOnDetach = true;

	protected int __state = STATE_UNINITIALIZED;

	protected boolean __isActivationScheduled;

	protected com.badlogic.gdx.utils.Array<Object> __components = new com.badlogic.gdx.utils.Array<>();

	protected com.badlogic.gdx.utils.Array<Updatable> __updatables = new com.badlogic.gdx.utils.Array<>();

	/**
	 * Children. A removed child leaves a null slot until update drops it, so every loop here skips
	 * nulls.
	 */
	protected com.badlogic.gdx.utils.Array<Element> __dynamics = new com.badlogic.gdx.utils.Array<>();

	protected ParentNode parent;

	/**
	 * The value -1 means no size has been received yet; onChildActivated forwards a size only when
	 * both values are positive.
	 */
	protected int screenW = -1, screenH = -1;

	public boolean isActive() {
		return __state == STATE_ACTIVE;
	}

	@Override
	public void dispose() {
		assert __state != STATE_DISPOSED;

		// Passing true keeps detach from calling dispose again, while the parent's onChildRemoved
		// still deactivates this node and its children.
		if (parent != null)
			detach(true);

		// Each child takes two passes: detach(false) makes onChildRemoved null the peeked last
		// slot, and the next pass pops it. A Node child with autoDisposeOnDetach set disposes
		// itself inside detach.
		while (__dynamics.size > 0) {
			com.pelsatix.engine.node.Element e = __dynamics.peek();
			if (e != null) {
				e.detach(false);
			} else {
				__dynamics.pop();
			}
		}
		__dynamics = null;

		// Components are disposed in reverse order of addition. An object that is both kinds only
		// gets dispose().
		for (int c = __components.size - 1; c >= 0; c--) {
			Object o = __components.get(c);
			if (o instanceof com.badlogic.gdx.utils.Disposable)
				((com.badlogic.gdx.utils.Disposable) o).dispose();
			else if (o instanceof com.pelsatix.engine.node.Disposable)
				((com.pelsatix.engine.node.Disposable) o).disposeComponent();
		}
		__components = null;
		__updatables = null;

		__state = STATE_DISPOSED;
		__isActivationScheduled = false;
		screenW = screenH = -1;

	}

	@Override
	protected void finalize() throws Throwable {
		// Disposal is posted to the game thread, which owns the graphics resources and the node
		// tree. The state is checked again there, since a parent may have disposed this node first.
		if (__state != STATE_DISPOSED)
			com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if (__state != STATE_DISPOSED)
						dispose();
				}
			});
		super.finalize();
	}

	@Override
	public void addComponent(final Component component) {
		// Components can be registered only before the first tryLoad, and the identity check
		// rejects the same object added twice.
		assert __state == STATE_UNINITIALIZED;
		assert (component != null);
		assert !__components.contains(component, true);
		__components.add(component);
		if (component instanceof Updatable)
			__updatables.add((Updatable) component);
	}

	@Override
	public void addDisposable(final com.badlogic.gdx.utils.Disposable disposable) {
		assert __state == STATE_UNINITIALIZED;
		assert (disposable != null);
		assert !__components.contains(disposable, true);
		__components.add(disposable);
	}

	@Override
	public void attachTo(com.pelsatix.engine.node.ParentNode parent) {
		assert __state != STATE_DISPOSED;
		assert __state != STATE_ACTIVE;
		assert this.parent == null;
		this.parent = parent;
		// addChild requires the parent to be at least initialized, and it activates this node at
		// once if the parent is already active.
		this.parent.addChild(this);

	}

	@Override
	public void addChild(final com.pelsatix.engine.node.Element dynamic) {
		assert __state >= STATE_INITIALIZED;
		assert !__dynamics.contains(dynamic, true);
		__dynamics.add(dynamic);
		if (__state == STATE_ACTIVE)
			dynamic.activate();
	}

	@Override
	public void detach(boolean removalCallback) {
		assert __state != STATE_DISPOSED;
		assert parent != null;
		parent.onChildRemoved(this);
		parent = null;
		if (!removalCallback && autoDisposeOnDetach) {
			dispose();
		}
	}

	@Override
	public void onChildRemoved(com.pelsatix.engine.node.Element c) {
		assert __state >= STATE_INITIALIZED;
		// The child is deactivated before its slot is cleared. Nulling the slot instead of
		// removing it keeps other indices fixed while a loop over __dynamics is running.
		c.deactivate();
		final int idx = __dynamics.indexOf(c, true);
		assert idx >= 0;
		// the slot is cleared here and compacted during update
		__dynamics.set(idx, null);
	}

	protected boolean areComponentsLoaded() {
		assert __state == STATE_INITIALIZING;
		boolean result = true;
		// There is no early exit. Components that are not Loadable count as loaded, and an empty
		// list yields true. Example: a loaded asset, an unloaded asset and a plain component give
		// false.
		for (Object component : __components) {
			result = component instanceof com.pelsatix.engine.node.Loadable && !((com.pelsatix.engine.node.Loadable) component).isLoaded() ? false : result;
		}
		return result;
	}

	protected void initializeComponents() {
		assert __state == STATE_INITIALIZED;
		for (int c = __components.size - 1; c >= 0; c--) {
			Object component = __components.get(c);
			if (component instanceof com.pelsatix.engine.node.Initializable)
				((com.pelsatix.engine.node.Initializable) component).initialize();
		}
	}

	@Override
	public boolean tryLoad() {
		assert __state != STATE_DISPOSED;

		// Example: on the first call with an unloaded asset, the state goes from uninitialized to
		// initializing and false is returned. A later call after the asset loads initializes the
		// components, reaches loaded and, if activation was scheduled, becomes active. Loaded and
		// active nodes return true at once.
		if (__state <= STATE_INITIALIZING) {
			if (__state == STATE_UNINITIALIZED)
				__state = STATE_INITIALIZING;
			if (!areComponentsLoaded())
				return false;
			__state = STATE_INITIALIZED;
			initializeComponents();
			__state = STATE_LOADED;
			if (__isActivationScheduled) {
				__isActivationScheduled = false;
				enterActiveState();
			}
		}
		return true;
	}

	public void update(float delta) {
		assert __state == STATE_ACTIVE;
		for (Updatable u : __updatables) {
			u.update(delta);
		}
		// Children are walked from last to first, so removing a null slot shifts only entries
		// already visited. A child is updated only once its tryLoad returns true.
		for (int i = __dynamics.size - 1; i >= 0; i--) {
			com.pelsatix.engine.node.Element e = __dynamics.get(i);
			if (e != null) {
				if (e.tryLoad()) {
					e.update(delta);
				}
			} else {
				__dynamics.removeIndex(i);
			}
		}
	}

	@Override
	public void activate() {
		assert __state != com.pelsatix.engine.node.Node.STATE_DISPOSED;
		assert parent != null;

		if (__state <= com.pelsatix.engine.node.Node.STATE_INITIALIZED) {
			__isActivationScheduled = true;
		} else if (__state != com.pelsatix.engine.node.Node.STATE_ACTIVE) {
			__isActivationScheduled = false;
			enterActiveState();
		}
	}

	protected void enterActiveState() {
		assert __state == com.pelsatix.engine.node.Node.STATE_LOADED;
		for (Object component : __components) {
			if (component instanceof com.pelsatix.engine.node.Activatable)
				((com.pelsatix.engine.node.Activatable) component).activate();
		}
		// Both calls run while the state is still loaded, as onActivate asserts; the parent may
		// forward its screen size here.
		onActivate();
		parent.onChildActivated(this);
		// The state must be active before the children activate, because their onChildActivated
		// calls on this node assert it.
		__state = com.pelsatix.engine.node.Node.STATE_ACTIVE;
		for (com.pelsatix.engine.node.Element element : __dynamics) {
			if (element != null) {
				element.activate();
			}
		}
	}

	protected void onActivate() {
		assert __state == com.pelsatix.engine.node.Node.STATE_LOADED;
	}

	@Override
	public void onChildActivated(com.pelsatix.engine.node.Element element) {
		assert __state == com.pelsatix.engine.node.Node.STATE_ACTIVE;
		// Example: before the first resize, screenW is -1, so nothing is forwarded and the child
		// gets the size on the next resize.
		if (element instanceof com.pelsatix.engine.node.ScreenSizeElement && screenW > 0 && screenH > 0) {
			((com.pelsatix.engine.node.ScreenSizeElement) element).resize(screenW, screenH);
		}
	}

	@Override
	public void deactivate() {
		assert __state != com.pelsatix.engine.node.Node.STATE_DISPOSED;
		assert parent != null;

		__isActivationScheduled = false;
		// Teardown mirrors enterActiveState in reverse: children first, then the parent notice,
		// then onDeactivate while still active, then components from last to first.
		if (__state >= com.pelsatix.engine.node.Node.STATE_ACTIVE) {
			for (com.pelsatix.engine.node.Element e : __dynamics) {
				if (e != null)
					e.deactivate();
			}
			parent.onChildDeactivated(this);
			onDeactivate();
			for (int c = __components.size - 1; c >= 0; c--) {
				Object component = __components.get(c);
				if (component instanceof com.pelsatix.engine.node.Activatable)
					((com.pelsatix.engine.node.Activatable) component).deactivate();
			}
			__state = com.pelsatix.engine.node.Node.STATE_LOADED;
		}
	}

	protected void onDeactivate() {
		assert __state == com.pelsatix.engine.node.Node.STATE_ACTIVE;
	}

	@Override
	public void onChildDeactivated(com.pelsatix.engine.node.Element element) {
		assert __state == com.pelsatix.engine.node.Node.STATE_ACTIVE;
	}

	@Override
	public void resize(int w, int h) {
		assert __state >= com.pelsatix.engine.node.Node.STATE_LOADED;
		assert w >= 0 && h >= 0;

		screenW = w;
		screenH = h;

		for (Object c : __components)
			if (c instanceof com.pelsatix.engine.node.ScreenSizeComponent)
				((com.pelsatix.engine.node.ScreenSizeComponent) c).resize(w, h);

		// Only active children are resized; an inactive one gets the stored size through
		// onChildActivated when it activates.
		for (com.pelsatix.engine.node.Element d : __dynamics)
			if (d != null && d.isActive() && d instanceof com.pelsatix.engine.node.ScreenSizeElement)
				((com.pelsatix.engine.node.ScreenSizeElement) d).resize(w, h);

	}

	@Override
	public com.pelsatix.engine.TextureAtlasAsset getTextureAtlas(String path) {
		return com.pelsatix.core.MainGame.assets.createLoader(this, path);
	}

	@Override
	public com.pelsatix.engine.ModelAsset getModel(String path) {
		return getModel(path, null);
	}

	@Override
	public com.pelsatix.engine.ModelAsset getModel(String path, ModelLoader.ModelParameters params) {
		return com.pelsatix.core.MainGame.assets.createLoaderWithParams(this, path, params);
	}

}
