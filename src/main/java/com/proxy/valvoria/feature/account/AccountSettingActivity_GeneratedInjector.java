package com.proxy.valvoria.feature.account;

/**
 * Empty interface with no members, so implementing it requires and adds nothing.
 */
public interface AccountSettingActivity_GeneratedInjector {
}
