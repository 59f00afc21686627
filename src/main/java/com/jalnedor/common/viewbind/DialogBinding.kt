package com.jalnedor.common.viewbind

import android.app.Dialog
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A dialog's view binding: [bindingView] inflates it, after which [binding] holds it.
 */
interface DialogBinding<VB : ViewBinding> {
    val binding: VB

    fun Dialog.bindingView(): View
}
