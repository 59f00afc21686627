package com.proxy.valvoria.util

import java.util.ArrayList

/**
 * Pairs a NodesState event with its payload; entries may be null.
 */
data class NodesStatus(val event: NodesState, val data: ArrayList<Any?>)
