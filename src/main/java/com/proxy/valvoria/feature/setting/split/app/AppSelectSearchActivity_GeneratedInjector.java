/*
 * Marker interface for AppSelectSearchActivity, with no declared members.
 */
package com.proxy.valvoria.feature.setting.split.app;

public interface AppSelectSearchActivity_GeneratedInjector {
}
