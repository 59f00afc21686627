/*
 * Holds a display name and a preformatted price string, both of which may be null.
 */
package com.jalnedor.common.data.bean

data class OneTimePdInfo(var name: String?, var formattedPrice: String?) {
}
