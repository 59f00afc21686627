/*
 * Writes upload and download speeds, formatted by toByteString and HomeFragment.formatSpan, into
 * the home screen's speed panel.
 */
package com.proxy.valvoria.feature.home.fragment

import android.view.View

import com.jalnedor.common.utils.expand.toByteString
import com.jalnedor.common.vpn.SpeedData

fun HomeFragment.updateSpeedText(data: SpeedData) {
    // The speed panel is visible only for VIP users, so for other users no text is written.
    if (this.binding.clSpeed.visibility != View.VISIBLE) return

    this.binding.tvUpSpeed.text = HomeFragment.formatSpan(data.upSpeed.toByteString())
    this.binding.tvDownSpeed.text = HomeFragment.formatSpan(data.downSpeed.toByteString())
}
