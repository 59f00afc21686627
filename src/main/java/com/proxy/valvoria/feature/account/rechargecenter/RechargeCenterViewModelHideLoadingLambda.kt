/*
 * Wraps a view model's hideLoading as a no-argument callback usable as onComplete.
 */
package com.proxy.valvoria.feature.account.rechargecenter

import com.jalnedor.common.mvvm.BaseViewModel

class RechargeCenterViewModelHideLoadingLambda(private val model: BaseViewModel) : () -> Unit {
    override fun invoke() {
        model.hideLoading()
    }
}
