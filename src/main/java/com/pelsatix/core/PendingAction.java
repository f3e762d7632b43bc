/*
 * Screen-stack change queued for the next frame; none means nothing is queued.
 */
package com.pelsatix.core;

enum PendingAction {
    none, replace, push, pop
}
