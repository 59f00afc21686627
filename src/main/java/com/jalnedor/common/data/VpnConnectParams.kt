/*
 * Holds server host, port and credentials; it is valid only when both host and port are non-empty.
 */
package com.jalnedor.common.data

data class VpnConnectParams(
    var host: String = "",
    var port: String = "",
    var password: String = "",
    var account: String = ""
) {
    fun isValid(): Boolean {

        return host.isNotEmpty() && port.isNotEmpty()
    }
}
