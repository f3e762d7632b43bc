package com.pelsatix.engine.scene;

/**
 * A named requirement with a minimum count that reports whether it is met.
 */
public interface Condition {
	public String getName();
	public int getMinCount();
	public boolean isSatisfied();
	public boolean isMultiple();
}
