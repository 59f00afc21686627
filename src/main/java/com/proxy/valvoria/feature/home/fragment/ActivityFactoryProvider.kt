/*
 * Returns the host activity's default ViewModelProvider.Factory, so ViewModels built through it
 * use the activity's factory rather than the fragment's.
 */
package com.proxy.valvoria.feature.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        val factory = activity.defaultViewModelProviderFactory
        return factory
    }
}
