/*
 * Turns on the auto-start switch in Settings through ConnectDriver and closes every screen. It
 * then checks that the next launch reaches Connected with no tap, and disconnects from the Home
 * button.
 */
package com.proxy.valvoria.connect

import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ConnectDriver

/**
 * Auto-connect: with Settings' switch on, the next launch connects by itself.
 */
@RunWith(RobolectricTestRunner::class)
class AutoConnectTest {

    @Test
    fun theNextLaunchConnectsOnceTheSwitchIsOn() = with(ConnectDriver()) {
        launch()
        pump(1000)
        assertEquals(VpnState.Disconnected, state())
        val activity = top() as HomeActivity
        // Selecting tab 2 brings up SettingFragment; the 300 ms pump lets it attach before
        // single() looks it up.
        activity.binding.tabGroup.getTabAt(2)!!.select()
        pump(300)
        activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().binding.switchAutoStart.performClick()
        // Closing every activity makes the second launch a fresh start, which is when the stored
        // switch takes effect.
        closeAll()

        val home = launch()
        until("Connected by itself") { home.binding.tvStatus.text == app.getString(R.string.home_vpn_status_connected_tip) }
        home.binding.ivConnect.performClick()
        until("Disconnected") { state() == VpnState.Disconnected }
    }
}
