/*
 * Empty interface for the multi-node list activity's injector, declaring nothing.
 */
package com.proxy.valvoria.feature.vpn;

public interface MultiNodeListActivity_GeneratedInjector {
}
