@file:JvmName("ViewBindingUtil")

package com.jalnedor.common.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java9.util.Maps

/**
 * Inflates the ViewBinding named in this object's generic superclass into [container], without
 * attaching it.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.viewBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
    Maps.withGenericBindingClass({ clazz: Class<*> ->
        clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as ViewBinding
    }, this) as VB
