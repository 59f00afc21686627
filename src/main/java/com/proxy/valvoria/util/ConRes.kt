/*
 * Bundles a success flag with an optional, nullable cause text.
 */
package com.proxy.valvoria.util

data class ConRes(@JvmField val isSuccess: Boolean, @JvmField val cause: String?)
