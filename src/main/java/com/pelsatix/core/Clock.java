/*
 * Time source the platform supplies; MainGame passes it to User.
 */
package com.pelsatix.core;

public interface Clock {
    long now();
}
