package com.proxy.valvoria.custome.dialog

import com.proxy.valvoria.R

/**
 * The texts of a ConfirmDialog, as string resource ids: no title (0) by default, the subtitle,
 * and Cancel / Confirm buttons; [isTextMidShow] centres the subtitle.
 */
data class ConfirmData(
    val titleResId: Int = 0,
    val subtitleResId: Int,
    val leftBtnResId: Int = R.string.cancel,
    val rightBtnResId: Int = R.string.confirm,
    val isTextMidShow: Boolean = false
)
