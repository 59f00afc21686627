/*
 * Wraps a nullable list of ActiveInfo announcement entries, null when absent.
 */
package com.jalnedor.common.data.bean

import java.util.ArrayList

data class Announcements(
      var announcements: ArrayList<ActiveInfo>? = null
)
