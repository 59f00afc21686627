package com.jalnedor.common.data.bean

/**
 * 应用程序配置返回
 */
data class AppConfigRep(
    var connect_report_duration: Int? = 10,//连接报告间隔时间,默认10
    var invite_enabled: Boolean? = false,//是否启用邀请好友功能
    var invite_list_displayed: Boolean? = true,//是否显示 invite friends list
    var login_entrance_content_en: String? = "",//登录入口内容,英文
    var login_entrance_content_ar: String? = ""//登录入口内容,阿拉伯文
)
