/*
 * Hands back the host activity's default ViewModelProvider.Factory; requireActivity makes it throw
 * when the fragment is not attached.
 */
package com.proxy.valvoria.feature.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProvider2(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        val factory = activity.defaultViewModelProviderFactory
        return factory
    }
}
