/*
 * Forwards each duration update to the fragment, dropping any that arrive after its view is
 * destroyed.
 */
package com.proxy.valvoria.feature.home.fragment

import com.jalnedor.common.vpn.DurationData

internal class DurationObserver(private val fragment: HomeFragment) {

    suspend fun emit(data: DurationData) {
        if (!fragment.isDestroyView) {
            fragment.updateDuration(data)
        }
    }
}
