package com.proxy.valvoria.feature.home;

/**
 * Empty interface that declares nothing for implementers.
 */
public interface HomeActivity_GeneratedInjector {
}
