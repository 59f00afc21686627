/*
 * Declares an empty interface with no methods or constants of its own.
 */
package com.proxy.valvoria.feature.home.feedback;

public interface FeedBackActivity_GeneratedInjector {
}
