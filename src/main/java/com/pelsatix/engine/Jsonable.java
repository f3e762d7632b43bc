package com.pelsatix.engine;

/**
 * Marker interface for classes which are filled from and written to JSON
 */
public interface Jsonable {
}
