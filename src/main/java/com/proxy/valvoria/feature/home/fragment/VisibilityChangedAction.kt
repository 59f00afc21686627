/*
 * On becoming visible, reports a home-page show event, but not while the first-install flag is
 * set.
 */
package com.proxy.valvoria.feature.home.fragment

import com.jalnedor.common.cache.getGlobalKV
import com.proxy.valvoria.feature.home.HomeViewModel

internal class VisibilityChangedAction(private val visible: Boolean, private val fragment: HomeFragment) {
    suspend fun invoke() {
        if (visible) {
            // A missing key counts as first install.
            val isFirst = getGlobalKV().getBoolean("key_is_first_install", true)
            if (!isFirst) HomeViewModel.homePageShowEvent()
        }
    }
}
