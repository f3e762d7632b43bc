/*
 * Shown over a predecessor UIScene with a completion Callback, or opened directly.
 */
package com.pelsatix.engine.scene;

import com.pelsatix.engine.ui.UIScene;

public interface Showable {
	public void show(UIScene predecessor, Callback callback);
	public void open();
}
