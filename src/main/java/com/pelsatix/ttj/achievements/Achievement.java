package com.pelsatix.ttj.achievements;

import com.pelsatix.engine.scene.AbstractCountedItem;

/**
 * Subclasses report progress through the count and max count overrides.
 */
public abstract class Achievement extends AbstractCountedItem {
	
	public Achievement(String name) {
		super(name);
	}
}
