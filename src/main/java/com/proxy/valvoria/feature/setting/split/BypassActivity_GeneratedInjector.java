/*
 * Marker interface for BypassActivity, declaring no members of its own.
 */
package com.proxy.valvoria.feature.setting.split;

public interface BypassActivity_GeneratedInjector {
}
