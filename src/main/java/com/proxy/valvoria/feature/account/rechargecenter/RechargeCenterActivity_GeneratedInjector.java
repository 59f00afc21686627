/*
 * Declares an empty interface with no methods or constants of its own.
 */
package com.proxy.valvoria.feature.account.rechargecenter;

public interface RechargeCenterActivity_GeneratedInjector {
}
