/*
 * Two nullable strings, dollars and data_package, both defaulting to empty.
 */
package com.jalnedor.common.data.bean

data class DataPackage(
        var dollars: String? = "",
        var data_package: String? = "",
)
