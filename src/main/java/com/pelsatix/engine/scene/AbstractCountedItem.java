package com.pelsatix.engine.scene;

public abstract class AbstractCountedItem implements Condition {
	protected final String name;

	public AbstractCountedItem(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public int getMinCount() {
		return 0;
	}
	public int getMaxCount() {
		return 1;
	}
	
	/**
	 * With the defaults (min 0, max 1) this is false. It becomes true only if a subclass raises
	 * min to at least max.
	 */
	public boolean isSatisfied() {
		return getMinCount() >= getMaxCount();
	}
	
	public boolean isMultiple() {
		return getMaxCount() > 1;
	}

}
