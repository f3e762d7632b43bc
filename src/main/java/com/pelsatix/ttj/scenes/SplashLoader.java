/*
 * Declares two methods, each returning an Element, both named for work beneath a splash screen.
 */
package com.pelsatix.ttj.scenes;

import com.pelsatix.engine.node.Element;

public interface SplashLoader {
	Element requireUnderSplashScreen();

	Element initUnderSplashScreen();
}
