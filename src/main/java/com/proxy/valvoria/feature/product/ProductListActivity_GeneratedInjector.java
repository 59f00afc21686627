/*
 * Marker interface for ProductListActivity, with no members of its own.
 */
package com.proxy.valvoria.feature.product;

public interface ProductListActivity_GeneratedInjector {
}
