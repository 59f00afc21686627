package com.jalnedor.common.viewbind

import androidx.viewbinding.ViewBinding

class DialogBindingDelegate<VB : ViewBinding> : DialogBinding<VB> {

    /**
     * Must be assigned before getBinding is called, or the lateinit access throws.
     */
    lateinit var _binding: ViewBinding

    fun getBinding(): ViewBinding {
        return _binding
    }

}
