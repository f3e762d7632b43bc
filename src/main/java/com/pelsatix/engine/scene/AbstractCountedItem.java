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
	
	public int getCount() {
		return 0;
	}
	public int getMaxCount() {
		return 1;
	}
	
	/**
	 * With the defaults (count 0, max 1) this is false. It becomes true only if a subclass raises
	 * the count to at least max.
	 */
	public boolean isSatisfied() {
		return getCount() >= getMaxCount();
	}
	
	public boolean isMultiple() {
		return getMaxCount() > 1;
	}

}
