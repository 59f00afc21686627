package com.jalnedor.common.data.bean

import java.util.HashSet

/**
 * 用户额外信息
 */
data class UserExtraInfo(
    var bind_other_site_list: HashSet<Short>? = HashSet()
)
