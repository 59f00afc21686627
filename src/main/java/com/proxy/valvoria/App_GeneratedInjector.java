package com.proxy.valvoria;

/**
 * The application's injector; App has no injected fields, so it declares nothing.
 */
public interface App_GeneratedInjector {
}
