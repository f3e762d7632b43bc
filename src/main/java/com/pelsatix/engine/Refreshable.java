/*
 * Callback that Localizer invokes after each language change.
 */
package com.pelsatix.engine;

public interface Refreshable {
    void refresh();
}
