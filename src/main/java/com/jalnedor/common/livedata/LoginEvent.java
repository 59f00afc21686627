/*
 * Stateless singleton event, so every sender and receiver shares INSTANCE.
 */
package com.jalnedor.common.livedata;

public final class LoginEvent {
    public static final LoginEvent INSTANCE = new LoginEvent();
}
