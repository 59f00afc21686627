/*
 * Mutable holder of title and subtitle text, a button string resource id and a force flag,
 * defaulting to null, 0 and false.
 */
package com.proxy.valvoria.custome.dialog

data class UpGradeData(
    var title: String? = null,
    var subtitle: String? = null,
    var leftBtnResId: Int = 0,
    var isForce: Boolean = false
)
