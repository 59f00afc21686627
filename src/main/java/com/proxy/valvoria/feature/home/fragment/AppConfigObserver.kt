/*
 * Toggles the home screen's invite icon and red dot from each AppConfigRep emission; the dot is
 * never shown unless the icon is.
 */
package com.proxy.valvoria.feature.home.fragment

import android.view.View
import com.jalnedor.common.data.bean.AppConfigRep

internal class AppConfigObserver(private val fragment: HomeFragment) {

    suspend fun emit(rep: AppConfigRep) {
        // Comparing with true treats a null flag the same as false.
        if (rep.invite_enabled == true) {
            fragment.binding.ivInvite.visibility = View.VISIBLE
            // invite_list_displayed 为 false 时显示红点
            fragment.binding.vInviteRedDot.visibility =
                if (rep.invite_list_displayed == false) View.VISIBLE else View.GONE
        } else {
            fragment.binding.ivInvite.visibility = View.GONE
            fragment.binding.vInviteRedDot.visibility = View.GONE
        }
    }
}
