/*
 * Empty interface for the URL add activity's injector; it declares no methods.
 */
package com.proxy.valvoria.feature.setting.split.url;

public interface UrlAddActivity_GeneratedInjector {
}
