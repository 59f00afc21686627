/*
 * Holds one app-wide SingleLiveEvent, created when the class loads, for skip-to-login signals.
 */
package com.jalnedor.common.livedata;

public abstract class EventsKt {
    public static final SingleLiveEvent skipToLoginEvent = new SingleLiveEvent();
}
