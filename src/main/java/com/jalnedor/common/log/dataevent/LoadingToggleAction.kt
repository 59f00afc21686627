/*
 * When invoked, calls the activity's showLoading(false) if flag is true, and otherwise does
 * nothing.
 */
package com.jalnedor.common.log.dataevent

import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity

internal class LoadingToggleAction(private val flag: Boolean, private val activity: AssetCenterActivity) :
    () -> Unit {

    override fun invoke() {
        if (flag) {
            activity.showLoading(false)
        }
    }
}
