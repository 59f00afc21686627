/*
 * Base class for view-binding dialogs, where subclasses supply initViews. onCreate sets
 * cancelability, sets the content from bindingView(), calls initViews and then makes the window
 * full width. show and dismiss are guarded so that a non-Activity context, a finishing Activity,
 * or a dialog already shown or already hidden leads to no call. Any Throwable they raise is
 * recorded in Crashlytics instead of crashing the app.
 */
package com.jalnedor.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.jalnedor.common.viewbind.DialogBinding
import com.jalnedor.common.viewbind.DialogBindingDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proxy.valvoria.R

abstract class AppDialog<VB : ViewBinding>(
    private val mContext: Context,
    themeResId: Int,
    private val cancelable: Boolean
) : Dialog(mContext, themeResId), DialogBinding<VB> by DialogBindingDelegate() {

    protected abstract fun initViews()

    /**
     * This constructor uses the App_NormalDialog style and makes the dialog cancelable.
     */
    constructor(context: Context) : this(context, R.style.App_NormalDialog, true)

    final override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(Exception("dismiss dialog error:", e))
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelable)
        setContentView(bindingView())
        // initViews runs after setContentView, so the bound views exist when subclasses wire them.
        initViews()
        window?.attributes?.also {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the changed attributes back to the window is what applies the new width
            // and height.
            window?.attributes = it
        }
    }

    override fun show() {
        try {
            // Only an Activity context can show the dialog; with any other context, show silently
            // does nothing.
            val activity = mContext as? Activity ?: return
            if (activity.isFinishing) {
                return
            }
            if (!isShowing) {
                super.show()
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(Exception("show dialog error:", e))
        }
    }
}
