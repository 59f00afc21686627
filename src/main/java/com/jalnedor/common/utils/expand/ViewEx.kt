package com.jalnedor.common.utils.expand

import android.view.View
import com.proxy.valvoria.extension.`UIExKt$touchSizeChange$1`

/**
 * Scales this view by [scaleOffset] while it is pressed and springs back on release; a release
 * inside it is its click. With [haptics] a press also vibrates.
 */
fun View.touchSizeChange(scaleOffset: Float = -0.05f, haptics: Boolean = false) {
    setOnTouchListener(`UIExKt$touchSizeChange$1`(scaleOffset, this, haptics))
}

fun View.gone() {
    visibility = View.GONE
}
