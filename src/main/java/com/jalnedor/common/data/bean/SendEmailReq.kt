package com.jalnedor.common.data.bean

///////////////////////////////////Begin 邮箱注册与登录//////////////////////////////////

data class SendEmailReq(
    var email: String? = null,
    var password: String? = null,
    var operation_type: Int? = null,
)
