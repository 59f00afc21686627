/*
 * Wraps a required list of string-keyed maps holding any values.
 */
package com.jalnedor.common.data.bean

data class DataEvent(
        var tracking_list: List<Map<String, Any>>
)
