/*
 * Holds upgrade details; the getters choose between the _en and _ar text and scale the push
 * interval to milliseconds.
 */
package com.jalnedor.common.data.bean

import com.jalnedor.common.utils.expand.isEnglish

data class UpGradeInfo(
    var release_notes_title_en: String? = null,
    var release_notes_title_ar: String? = null,
    var release_notes_en: String? = null,
    var release_notes_ar: String? = null,
    var latest_version: String? = null,
    var is_update: Boolean? = false,
    var is_force: Int = 0,
    var update_push_interval: Long = 0L,
    var requestTime: Long = System.currentTimeMillis()
) {
    fun getTitle(): String? {
        // Returns the _en title when isEnglish() is true, otherwise the _ar one; either may be
        // null.
        return if (isEnglish()) release_notes_title_en else release_notes_title_ar
    }

    fun getContent(): String? {
        return if (isEnglish()) release_notes_en else release_notes_ar
    }

    // 是否需要进行展示
    var isNeedShow: Boolean = false

    fun getCoolDownMillis(): Long {
        // Multiplies the interval by 1000, so an interval of 30 yields 30000.
        return update_push_interval * 1000
    }

}
