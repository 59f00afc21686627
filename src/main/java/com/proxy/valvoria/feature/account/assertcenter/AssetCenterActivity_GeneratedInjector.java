/*
 * Declares an empty interface with no methods or constants of its own.
 */
package com.proxy.valvoria.feature.account.assertcenter;

public interface AssetCenterActivity_GeneratedInjector {
}
