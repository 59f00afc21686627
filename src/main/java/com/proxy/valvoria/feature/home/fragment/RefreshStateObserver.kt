/*
 * Maps refresh states onto the home screen: Failed shows the error view, Success selects a server
 * when none is chosen, and both hide the host BaseActivity's loading indicator.
 */
package com.proxy.valvoria.feature.home.fragment

import android.view.View
import com.jalnedor.common.ui.BaseActivity
import com.proxy.valvoria.util.RefreshState

internal class RefreshStateObserver(private val fragment: HomeFragment) {

    suspend fun emit(state: RefreshState) {
        when (state) {
            RefreshState.Failed -> {
                if (!fragment.isDestroyView) {
                    fragment.showError()
                }
                (fragment.activity as? BaseActivity<*>)?.hideLoading()
            }

            RefreshState.Loading -> {
                // Loading only acts while the error view is showing; otherwise the screen is left
                // unchanged.
                if (fragment.binding.flError.visibility == View.VISIBLE) {
                    fragment.showLoading(false)
                }
            }

            RefreshState.Success -> {
                if (fragment.currentSelectVpnNode == null) {
                    if (!fragment.isDestroyView) {
                        fragment.updateSelectServer()
                    }
                }
                (fragment.activity as? BaseActivity<*>)?.hideLoading()
            }
        }
    }
}
