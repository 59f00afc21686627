package com.jalnedor.common.utils.expand

import android.view.View

/**
 * Calls [listener] on a tap, ignoring taps within 800 ms of the last one it let through.
 */
fun View.setDebounceListener(listener: (View) -> Unit) {
    setOnClickListener(`DebounceListenerKt$setDebounceListener$2`(listener))
}

/** The function form of [View.setDebounceListener]. */
@JvmName("setDebounceListenerOf")
fun setDebounceListener(view: View, listener: (View) -> Unit) = view.setDebounceListener(listener)
