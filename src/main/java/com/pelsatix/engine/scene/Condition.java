package com.pelsatix.engine.scene;

/**
 * A named requirement with a count that reports whether it is met.
 */
public interface Condition {
	public String getName();
	public int getCount();
	public boolean isSatisfied();
	public boolean isMultiple();
}
