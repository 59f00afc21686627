/*
 * Empty interface for the logs activity's injector, with no members.
 */
package com.proxy.valvoria.log;

public interface LogsActivity_GeneratedInjector {
}
