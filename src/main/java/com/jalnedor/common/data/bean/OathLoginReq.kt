/*
 * Request body that carries a single required mfp string.
 */
package com.jalnedor.common.data.bean

data class OathLoginReq(
    var mfp: String
)
