/*
 * Announcement entry in English and Arabic; isNeedShow stays outside equals and copy.
 */
package com.jalnedor.common.data.bean

data class ActiveInfo(
    var body_en: String? = null,
    var body_ar: String? = null,
    var type: String? = null,
    var priority: Int? = null
) {
    /**
     * 是否需要显示
     */
    var isNeedShow = false
}
