/*
 * Wraps every server reply as an error code, optional data and optional error message, and maps
 * fixed codes to success, invalid-token and invalid-guest-token checks.
 */
package com.jalnedor.common.net

import androidx.annotation.Keep

@Keep
open class BaseResponse<T>(
    var error_code: Int,
    var data: T?,
    val error: String?
) {
    var isProcessed = false

    fun isSuccess(): Boolean{
        return error_code == 10000
    }

    /** The property form of isSuccess(), as most callers read it. */
    val isSuccess: Boolean
        /**
         * Without the JvmName, this getter and the isSuccess() function would both compile to a
         * JVM method named isSuccess() and clash.
         */
        @JvmName("isSuccessValue") get() = isSuccess()


    fun isInvalidToken() : Boolean{
        return error_code == 10002
    }

    fun isInvalidGuestToken() : Boolean{
        return error_code == 10009
    }

    override fun toString(): String {
        return "BaseResponse(error_code=$error_code, error=$error, t=$data)"
    }

}
