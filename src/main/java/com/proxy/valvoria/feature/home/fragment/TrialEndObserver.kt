/*
 * On a true emission, shows the end-of-trial confirm dialog and logs a trail_end_popup_show event;
 * confirming calls the fragment's startVip. The dialog is created once and kept on the fragment
 * for later emissions.
 */
package com.proxy.valvoria.feature.home.fragment

import com.jalnedor.common.log.dataevent.FLog
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog

internal class TrialEndObserver(private val fragment: HomeFragment) {

    suspend fun emit(value: Boolean) {
        // False emissions neither show the dialog nor log the event.
        if (!value) return
        if (fragment.endTrialDialog == null) {
            val confirmData =
                ConfirmData(
                    subtitleResId = R.string.dialog_content_end_trail,
                    leftBtnResId = R.string.dialog_cancel_end_trail,
                    rightBtnResId = R.string.dialog_confirm_end_trail
                )
            fragment.endTrialDialog = ConfirmDialog(fragment.requireContext(), confirmData)
        }
        // Handlers are reassigned on every emission, including when the dialog is reused.
        fragment.endTrialDialog?.onConfirm = {
            fragment.startVip()
        }
        fragment.endTrialDialog?.onCancel = {
        }
        fragment.endTrialDialog?.show()
        FLog.event("trail_end_popup_show")
    }
}
