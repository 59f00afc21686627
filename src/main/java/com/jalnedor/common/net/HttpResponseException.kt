/*
 * Exception carrying a numeric code and an optional payload alongside its message.
 */
package com.jalnedor.common.net

class HttpResponseException(
    code: Int,
    any: Any? = null,
    message: String?
) :
    Exception(message) {

    var code: Int = code

    var any: Any? = any

    override fun toString(): String {
        return "HttpResponseException(code=$code,message=$message,any=$any)"
    }
}
