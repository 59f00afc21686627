package com.jalnedor.common.viewbind

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java9.util.Maps

class DialogBindingDelegate<VB : ViewBinding> : DialogBinding<VB> {

    /**
     * Must be assigned before binding is read, or the lateinit access throws.
     */
    lateinit var _binding: VB

    override val binding: VB
        get() = _binding

    /**
     * Inflates the binding named in the dialog's generic superclass with the dialog's inflater.
     */
    @Suppress("UNCHECKED_CAST")
    override fun Dialog.bindingView(): View {
        _binding = Maps.withGenericBindingClass({ clazz: Class<*> ->
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ViewBinding
        }, this) as VB
        return _binding.root
    }
}
