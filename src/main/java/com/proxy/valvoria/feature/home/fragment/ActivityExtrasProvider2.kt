/*
 * Supplies CreationExtras for an activity-scoped ViewModel, preferring a non-null result from the
 * optional producer over the host activity's defaults.
 */
package com.proxy.valvoria.feature.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityExtrasProvider2(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // This is reached when the producer is absent or returns null; it throws if the fragment
        // is detached.
        val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }
}
