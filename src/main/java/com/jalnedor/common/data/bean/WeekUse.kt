/*
 * Wraps a list of Usage entries under the traffics field.
 */
package com.jalnedor.common.data.bean

import java.util.ArrayList

data class WeekUse(
    val traffics: ArrayList<Usage>
)
