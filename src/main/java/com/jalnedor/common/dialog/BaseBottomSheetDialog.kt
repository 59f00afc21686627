/*
 * Base class for view-binding bottom sheets. onCreate makes the sheet non-cancelable, sets the
 * content from bindingView() and then calls the subclass's initViews. dismiss acts only while the
 * sheet is showing and records any Throwable in Crashlytics rather than crashing.
 */
package com.jalnedor.common.dialog

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.jalnedor.common.viewbind.DialogBinding
import com.jalnedor.common.viewbind.DialogBindingDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class BaseBottomSheetDialog<VB : ViewBinding> protected constructor(context: Context) :
    BottomSheetDialog(context), DialogBinding<VB> by DialogBindingDelegate() {

    protected abstract fun initViews()

    final override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("dismiss BottomSheetDialog error:", e))
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the sheet, so only dismiss closes it.
        setCancelable(false)
        setContentView(bindingView())
        // initViews runs after setContentView, so the bound views already exist.
        initViews()
    }

    final override fun onStart() {
        super.onStart()
    }

    final override fun show() {

    }
}
