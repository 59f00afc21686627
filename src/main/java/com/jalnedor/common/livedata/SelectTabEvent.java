/*
 * Singleton event type with a static, mutable tab index that starts at 0.
 */
package com.jalnedor.common.livedata;

public final class SelectTabEvent {
    public static int tabIndex;

    public static final SelectTabEvent INSTANCE = new SelectTabEvent();
}
