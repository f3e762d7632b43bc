/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelsatix.gpgs;

public final class GpgsConstants {
}
