package com.pelsatix.ttj.scenes;

import com.pelsatix.engine.node.Element;

public interface SceneFonts {
	Element getPrimary();

	Element getSecondary();
}
