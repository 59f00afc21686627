/*
 * Holds notification text in _en and _ar variants; body and title give the _en value only when
 * isEnglish() is true, and the _ar value otherwise.
 */
package com.jalnedor.common.data.bean

import com.jalnedor.common.utils.expand.isEnglish

/**
 * 通知消息
 */
data class Notification(
    val title_en: String? = null,
    val body_en: String? = null,
    val title_ar: String? = null,
    val body_ar: String? = null,
    val type: String? = null
) {

    val body: String?
        get() = if (isEnglish()) body_en else body_ar

    val title: String?
        get() = if (isEnglish()) title_en else title_ar
}
