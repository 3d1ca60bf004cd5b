/*
 * Replacement for AndroidEventBus (org.simple.eventbus), which no registry serves: the members
 * this app calls.
 */
package org.simple.eventbus;

/** Where a subscriber method runs: on the main thread, on the posting thread, or on a new one. */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
