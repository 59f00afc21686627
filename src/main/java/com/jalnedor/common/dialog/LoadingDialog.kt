/*
 * Provides a loading dialog that captures the back key but can still pass taps through to one
 * chosen view. Its key listener hands each back release to onBackPress. Its window touch listener
 * clicks specificButton when a finger lifts inside that view's on-screen bounds.
 */
package com.jalnedor.common.dialog

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.jalnedor.common.databinding.DialogLoadingBinding

class LoadingDialog(
    context: Context, themeResId: Int, cancelable: Boolean
) : AppDialog<DialogLoadingBinding>(context, themeResId, cancelable) {


    /**
     * When this is null, touch forwarding is off.
     */
    var specificButton: View? = null

    var onBackPress: (() -> Unit)? = null

    override fun initViews() {

        setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the release triggers the callback, so one press calls onBackPress once.
                // Returning true there keeps the dialog's own back handling from running.
                if (event.action == KeyEvent.ACTION_UP) {
                    onBackPress?.invoke()
                    return@setOnKeyListener true
                }
            }
            false
        }

        window?.decorView?.setOnTouchListener { v, event ->
            if (specificButton == null) {
                return@setOnTouchListener false
            }

            // forward touches that land on the specific button to it
            val rect = Rect()
            // The global visible rect is in screen coordinates, which matches the rawX and rawY
            // values checked below.
            specificButton?.getGlobalVisibleRect(rect)

            if (event.action == MotionEvent.ACTION_UP && rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                specificButton?.performClick()
            }
            // Returning false leaves the touch to the dialog's normal handling, even after a click
            // has been forwarded.
            false
        }
    }
}
