package com.jalnedor.common.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Lets the content draw under a transparent status bar; the screen paints its own bar colour.
 */
fun Activity.transparentStatusBar() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * Focuses this field with the cursor at the end of its text, then runs [block] on it.
 */
fun EditText.perform(block: EditText.() -> Unit) {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    setSelection(text.length)
    block()
}

/** Opens the soft keyboard for this field. */
fun EditText.showSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
