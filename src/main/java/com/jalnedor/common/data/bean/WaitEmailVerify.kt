/*
 * Holds nullable email, verify_token and operation_type fields, each defaulting to null.
 */
package com.jalnedor.common.data.bean

data class WaitEmailVerify(
    var email:String?=null,
    var verify_token:String?=null,
    var operation_type:Int?=null
)
