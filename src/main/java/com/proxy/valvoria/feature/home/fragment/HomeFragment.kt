/*
 * Home screen of the VPN app: it shows the connection state, the selected node card, speeds,
 * session length and remaining data, and turns taps on the connect icon or card into connect or
 * disconnect calls. observeLiveData ties flows from VpnClientEngine, NodesManager,
 * PreferenceSettings and ConfigManager to handlers that end in changeUIbyVpnState,
 * updateSelectedVpnNode, updateDuration and the other update methods. State changes pick the
 * Lottie animation, colours and card background: index 0 for idle or connecting, 1 for connected,
 * 2 for a disconnect with an error. A Connected event may be held back through
 * delayConnectedRunnable until the connecting animation is nearly done, and every other state
 * cancels that pending switch. The card data comes from NodesManager.selectedVpnNode, while
 * currentSelectVpnNode is the key for bandwidth lookups and the connected IP text.
 */
package com.proxy.valvoria.feature.home.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import coil.util._Bitmaps
import coil.util.appContext
import coil.util.observerNonSticky
import com.airbnb.lottie.LottieDrawable
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.ReportDataCollector
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.cache.config.ConfigManager
import com.jalnedor.common.data.bean.NodeBandWidth
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.livedata.FavoriteVpnNodeEvent
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.touchSizeChange
import com.jalnedor.common.vpn.DurationData
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.jalnedor.common.vpn.VpnStatus
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.FragmentHomeMainBinding
import com.proxy.valvoria.extension.onClickNCounts
import com.proxy.valvoria.extension.setColorTransition
import com.proxy.valvoria.feature.home.HomeViewModel
import com.proxy.valvoria.feature.home.fragment.vpn.VpnListViewModel
import com.proxy.valvoria.util.ConnectVpnNodesWrapper
import com.proxy.valvoria.util.NodesManager
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HomeFragment :
    BaseFragment<FragmentHomeMainBinding>() {

    /**
     * Scoped to the activity, so the activity and its other fragments share these instances and
     * this page sees the node list state and home actions they set.
     */
    val mVpnListViewModel: VpnListViewModel by activityViewModels()
    val mViewModel: HomeViewModel by activityViewModels()
    /**
     * Set only by updateSelectedVpnNode and never cleared. Until the first non-null node arrives,
     * bandwidth lookups use an empty host and the connected IP text has no host.
     */
    var currentSelectVpnNode: VpnNode? = null
    /**
     * The last status passed to changeUIbyVpnState, whatever its event, including events that
     * change nothing on screen.
     */
    var showedVpnStatus: VpnStatus? = null
    var endTrialDialog: ConfirmDialog? = null
    /**
     * One shared instance, so that every removeCallbacks call here cancels exactly the switch that
     * the Connected branch posted.
     */
    private val delayConnectedRunnable = Runnable(HomeFragmentLambda1(this, 1))

    override fun onDestroyView() {
        // A switch still queued would reach for the view once it is gone.
        MainHandler.mainHandler.removeCallbacks(delayConnectedRunnable)
        super.onDestroyView()
    }

    override fun getStatusBarColorResId(): Int {
        return R.color.transparent
    }

    override fun initViews() {
        // With "-KB", formatSpan bolds and enlarges only the "-", leaving "KB/s" plain. These
        // placeholders stay until speed events arrive.
        binding.tvUpSpeed.text = formatSpan("-KB")
        binding.tvDownSpeed.text = formatSpan("-KB")
        binding.flNode.touchSizeChange()
        // The node card opens the server list tab.
        binding.flNode.setDebounceListener(HomeFragmentLambda0(this, 6))
        binding.clVip.setDebounceListener(HomeFragmentLambda0(this, 7))
        binding.ivConnect.touchSizeChange()
        binding.ivConnect.setDebounceListener(HomeFragmentLambda0(this, 8))

        binding.clConnectState.touchSizeChange()
        // Unlike the icon, the card takes a plain, undebounced listener. Passing false logs its
        // taps as "connect_card" or "disconnect_card".
        binding.clConnectState.setOnClickListener {
            onConnectButtonClick(false)
        }
        binding.nodeView.setFavoriteClick(HomeFragmentLambda1(this, 0))

        // Five taps on the title open the logs.
        binding.tvTitle.onClickNCounts(5, HomeFragmentLambda0(this, 9))

        binding.ivInvite.setDebounceListener(HomeFragmentLambda0(this, 10))
        // Retry re-requests the node list.
        binding.tvRetry.setDebounceListener(HomeFragmentLambda0(this, 11))
        // The free-data icon opens the data wallet.
        binding.ivFreeDsc.setDebounceListener(HomeFragmentLambda0(this, 12))
        // The invite icon shows only when the loaded config says invite_enabled is true. A missing
        // config hides it.
        binding.ivInvite.visibility =
            if (ConfigManager.get_config()?.invite_enabled == true) View.VISIBLE else View.GONE
        // Any colon in the label string is removed, because the value sits in its own view.
        binding.tvFreeTrafficDetails.text =
            getString(R.string.home_today_remaining_flow).replace(":", "")
        with(binding.tvTrafficData) {
            setTypeface(null, Typeface.BOLD)
            enableShader(false)
            setText("-GB")
        }
        // Auto-connect runs on the saved key_auto_start flag or on a "connect" action from the
        // widget. It fires only if the VPN is not already active and a node is selected, and it
        // waits 500 ms.
        if (getGlobalKV().getBoolean("key_auto_start", false) || mViewModel.homeActionFromWidget == "connect") {
            if (VpnClientEngine.isVPNActive().not() && NodesManager.selectedVpnNode != null) {
                MainHandler.postDelay(HomeFragmentLambda1(this, 2), 500L)
            }
        }
    }

    /**
     * Draws one of three looks from the event. Any other event changes nothing but
     * showedVpnStatus. Each branch first cancels a pending delayed switch, so a stale connected
     * look cannot land after a newer state.
     */
    fun changeUIbyVpnState(vpnStatus: VpnStatus) {
        showedVpnStatus = vpnStatus
        when (vpnStatus.event) {
            VpnState.Disconnected -> {
                MainHandler.mainHandler.removeCallbacks(delayConnectedRunnable)
                // Speeds reset to placeholders only when the speed panel is showing.
                if (binding.clSpeed.visibility == View.VISIBLE) {
                    binding.tvUpSpeed.text = formatSpan("-KB")
                    binding.tvDownSpeed.text = formatSpan("-KB")
                }
                binding.ivConnect.clearAnimation()
                // On Disconnected the status data carries the error text. Non-empty text gives the
                // red error look with card background 2; null or empty gives the ready look.
                val error = vpnStatus.data as String?
                if (!error.isNullOrEmpty()) {
                    binding.ivConnect.setAnimation("lottie/disconnect.json")
                    binding.vHalfCircleBg.setHalfCircleColor(resources.getColor(R.color.color_FFF0F1))
                    setColorTransition(
                        binding.clConnectState,
                        toColor = resources.getColor(R.color.color_E73625)
                    )
                    binding.tvStatus.text = resources.getString(R.string.home_vpn_status_disconnected_tip)
                    binding.tvStatus.setTextColor(resources.getColor(R.color.white))
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.text = error
                    binding.clFreeTraffic.visibility = View.GONE
                    binding.tvIp.visibility = View.GONE
                    // The card background follows the node kind. A multi-hop card only changes
                    // background, while smart and plain cards also redraw as not connected.
                    NodesManager.selectedVpnNode?.let {
                        if (it.isMultiHop()) {
                            binding.multiView.setCardBg(2)
                        } else if (it.isSmartNode()) {
                            with(binding.smartView) {
                                setNodeData(it, false)
                                setCardBg(2)
                            }
                        } else {
                            with(binding.nodeView) {
                                setNodeData(it, false, false)
                                setCardBg(2, it.isVipNode())
                            }
                        }
                    }
                } else {
                    binding.ivConnect.setAnimation("lottie/ready.json")
                    binding.vHalfCircleBg.setHalfCircleColor(resources.getColor(R.color.color_F6F6F6))
                    setColorTransition(
                        binding.clConnectState,
                        toColor = resources.getColor(R.color.white)
                    )
                    binding.ivFreeDsc.setColorFilter(null)
                    binding.tvStatus.text = resources.getString(R.string.home_vpn_status_ready_tip)
                    binding.tvStatus.setTextColor(resources.getColor(R.color.color_191C32))
                    binding.tvError.text = ""
                    binding.tvError.visibility = View.GONE
                    binding.clFreeTraffic.visibility = View.VISIBLE
                    binding.tvIp.visibility = View.VISIBLE
                    val ipError = getString(R.string.home_ip_error)
                    // When not connected, the text shows the device's own address, or the error
                    // string when that address is null or empty.
                    val hostIP = _Bitmaps.getHostIP(requireContext())
                    val ip = if (!hostIP.isNullOrEmpty()) _Bitmaps.getHostIP(requireContext()) else ipError
                    binding.tvIp.text = "IP: $ip"
                    NodesManager.selectedVpnNode?.let {
                        if (it.isMultiHop()) {
                            binding.multiView.setCardBg(0)
                        } else if (it.isSmartNode()) {
                            with(binding.smartView) {
                                setNodeData(it, false)
                                setCardBg(0)
                            }
                        } else {
                            with(binding.nodeView) {
                                setNodeData(it, false, false)
                                setCardBg(0, it.isVipNode())
                            }
                        }
                    }
                    MainHandler.post {
                        binding.ivConnect.playAnimation()
                    }
                }
                // Posted rather than set, so observers of the view model get false on a later
                // main-thread pass.
                mViewModel.vpnStatusLiveData.postValue(false)
                // After a user disconnect of a long enough session, the report opens.
                HomeFragmentLambda1(this, 4).invoke()
            }

            VpnState.Connected -> {
                MainHandler.mainHandler.removeCallbacks(delayConnectedRunnable)
                // The connecting animation's progress, from 0 to 1. At 0.9 or more the connected
                // look is drawn now. At 0.5 the switch is posted (1 - 0.5) * 870 = 435 ms later.
                val progress = binding.ivConnect.progress
                if (progress >= 0.9) {
                    doOnConnected()
                } else {
                    // let the connecting animation finish before switching to the connected look
                    MainHandler.mainHandler.postDelayed(
                        delayConnectedRunnable,
                        ((1 - progress) * 870).toLong()
                    )
                }
                // True is posted at once, even while the look itself is still deferred.
                mViewModel.vpnStatusLiveData.postValue(true)
            }

            // A looping connecting animation on the neutral card, with the same local-IP text as
            // the ready look.
            VpnState.Connecting -> {
                MainHandler.mainHandler.removeCallbacks(delayConnectedRunnable)
                binding.ivConnect.clearAnimation()
                binding.ivConnect.setAnimation("lottie/connecting.json")
                binding.ivConnect.setRepeatCount(LottieDrawable.INFINITE)
                binding.ivConnect.playAnimation()
                binding.vHalfCircleBg.setHalfCircleColor(resources.getColor(R.color.color_F6F6F6))
                setColorTransition(
                    binding.clConnectState,
                    toColor = resources.getColor(R.color.white)
                )
                binding.ivFreeDsc.setColorFilter(null)
                binding.tvStatus.text = resources.getString(R.string.home_vpn_status_connecting_tip)
                binding.tvStatus.setTextColor(resources.getColor(R.color.color_191C32))
                binding.tvError.text = ""
                binding.tvError.visibility = View.GONE
                binding.clFreeTraffic.visibility = View.VISIBLE
                binding.tvIp.visibility = View.VISIBLE
                val ipError = getString(R.string.home_ip_error)
                val hostIP = _Bitmaps.getHostIP(requireContext())
                val ip = if (!hostIP.isNullOrEmpty()) _Bitmaps.getHostIP(requireContext()) else ipError
                binding.tvIp.text = "IP: $ip"
                NodesManager.selectedVpnNode?.let {
                    if (it.isMultiHop()) {
                        binding.multiView.setCardBg(0)
                    } else if (it.isSmartNode()) {
                        with(binding.smartView) {
                            setNodeData(it, false)
                            setCardBg(0)
                        }
                    } else {
                        with(binding.nodeView) {
                            setNodeData(it, false, false)
                            setCardBg(0, it.isVipNode())
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Runs straight from a late Connected event or from the delayed runnable. It loops the
     * connected animation and gives a long-press haptic that ignores the global haptic setting. It
     * fades the card from its current colour to green over 250 ms and redraws the node card as
     * connected with background 1.
     */
    fun doOnConnected() {
        binding.ivConnect.clearAnimation()
        binding.ivConnect.setAnimation("lottie/connected.json")
        binding.ivConnect.setRepeatCount(LottieDrawable.INFINITE)
        binding.ivConnect.playAnimation()
        binding.ivConnect.performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        binding.vHalfCircleBg.setHalfCircleColor(resources.getColor(R.color.color_DCFEF4))
        setColorTransition(
            binding.clConnectState,
            binding.clConnectState.cardBackgroundColor.defaultColor,
            resources.getColor(R.color.color_18DAA3),
            250L
        )
        binding.ivFreeDsc.setColorFilter(Color.BLACK)
        with(binding.tvStatus) {
            text = resources.getString(R.string.home_vpn_status_connected_tip)
            setTextColor(resources.getColor(R.color.color_191C32))
        }

        binding.tvError.text = ""
        binding.tvError.visibility = View.GONE
        binding.clFreeTraffic.visibility = View.VISIBLE
        binding.tvIp.visibility = View.VISIBLE
        // Once connected, the IP line shows the selected node's host instead of the device
        // address.
        binding.tvIp.text = "IP:" + currentSelectVpnNode?.host
        NodesManager.selectedVpnNode?.let {
            if (it.isMultiHop()) {
                binding.multiView.setCardBg(1)
            } else if (it.isSmartNode()) {
                with(binding.smartView) {
                    setNodeData(it, true)
                    setCardBg(1)
                }
            } else {
                with(binding.nodeView) {
                    setNodeData(it, true, false)
                    setCardBg(1, it.isVipNode())
                }
            }
        }
    }

    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        // Runs in the activity-scoped view model's scope. Only becoming visible re-reads the
        // selected node and sends the page-show event; hiding does nothing.
        mViewModel.viewModelScope.launch {
            if (isVisible) {
                updateSelectedVpnNode(NodesManager.selectedVpnNode)
            }
            // The action gets the flag both when the page shows and when it hides.
            VisibilityChangedAction(isVisible, this@HomeFragment).invoke()
        }
    }

    override fun loadData() {
        // The outcome of the refresh comes back through refreshListRes, which observeLiveData
        // watches.
        NodesManager.refreshNodes()

    }

    /**
     * Each observer and launchIn here is bound to the fragment's own lifecycle, through
     * observe(this) and lifecycleScope.
     */
    override fun observeLiveData() {
        super.observeLiveData()
        // A favourite change for the node shown on this page redraws its star.
        LiveDataBus.getLiveData(FavoriteVpnNodeEvent::class.java).observerNonSticky(this, HomeFragmentLambda0(this, 0)::invoke)
        // The speed and VIP panels and the remaining data follow every user info update.
        PreferenceSettings.userInfoFlow.asLiveData().observe(this, HomeFragmentLambda0(this, 1)::invoke)
        // Fires only when the plan price changes. A missing plan counts as a null price.
        PreferenceSettings.userInfoFlow.distinctUntilChangedBy {
            it.plan?.pkg_price
        }.asLiveData().observe(this, HomeFragmentLambda0(this, 2)::invoke)
        // A change of the trial time left redraws a selected free-trial node.
        PreferenceSettings.userInfoFlow.distinctUntilChangedBy {
            it.free_trail_time
        }.asLiveData().observe(this, HomeFragmentLambda0(this, 5)::invoke)
        // A trial connection that was cut shows the end-of-trial dialog.
        ConnectVpnNodesWrapper.observeTryOut().onEach(TrialEndObserver(this)::emit).launchIn(lifecycleScope)

        // A ping result for the selected node (or the fastest one) redraws the node card.
        NodesManager.pingCallFlow.onEach(VpnNodeObserver(this)::emit).launchIn(lifecycleScope)
        // The widget's disconnect action; its connect action is handled in initViews.
        mViewModel.homeActionLiveData.observe(this, HomeFragmentLambda0(this, 3)::invoke)
        // Deduplicated by event only. A second Disconnected with a different error text, or a
        // repeated Connected, does not reach the handler.
        VpnClientEngine.statusVpn.distinctUntilChangedBy { vpnStatus ->
            vpnStatus.event
        }.onEach(VpnStatusObserver(this)::emit).launchIn(lifecycleScope)

        // Session length events go to updateDuration.
        VpnClientEngine.durationEvent.onEach(DurationObserver(this)::emit).launchIn(lifecycleScope)
        VpnClientEngine.speedEvent.onEach {
            updateSpeedText(it)
        }.launchIn(lifecycleScope)

        NodesManager.selectNodeFlow.onEach {
            updateSelectedNode(it)
        }.launchIn(lifecycleScope)

        NodesManager.refreshListRes.onEach(RefreshStateObserver(this)::emit).launchIn(lifecycleScope)
        // The busy state of the node list goes to a handler as live data.
        NodesManager.vpnBusyStatusFlow.asLiveData().observe(this, HomeFragmentLambda0(this, 4)::invoke)

        // Config changes, such as the invite switch read at start, reach the page here.
        ConfigManager.configFlow.onEach(AppConfigObserver(this)::emit).launchIn(lifecycleScope)
    }

    /**
     * Launched in lifecycleScope so the suspending permission and connect step ends if the
     * fragment is destroyed.
     */
    private fun doConnectVpn(vpnNode: VpnNode) {
        lifecycleScope.launch {
            connectVpnAfterPermission(vpnNode, this@HomeFragment)
        }
    }

    /**
     * Acts on the engine's current status, not on showedVpnStatus. fromIcon only picks the button
     * name in the logged event.
     */
    fun onConnectButtonClick(fromIcon: Boolean) {
        when (VpnClientEngine.getCurVpnStatus().event) {
            VpnState.Disconnected -> {
                // With no selected node nothing connects, but the click event is still logged.
                NodesManager.selectedVpnNode?.let { vpnNode ->
                    doConnectVpn(vpnNode)
                }
                val button = if (fromIcon) "connect_icon" else "connect_card"
                // The load level is looked up by the current node's host. It is null if the
                // bandwidth map or that host is missing.
                val curBandWidthData =
                    NodesManager.getBandWidthData()?.get(currentSelectVpnNode?.host)
                FLog.event(
                    "homepage_click",
                    hashMapOf(
                        "button" to button,
                        "load_level" to curBandWidthData?.status,
                    )
                )
            }

            VpnState.Connected -> {
                VpnClientEngine.disconnect()
                // The flag is set right after the disconnect call and before the event is logged.
                ReportDataCollector.markCollect = true

                val curBandWidthData =
                    NodesManager.getBandWidthData()?.get(currentSelectVpnNode?.host)
                val button = if (fromIcon) "disconnect_icon" else "disconnect_card"
                FLog.event(
                    "homepage_click",
                    hashMapOf(
                        "button" to button,
                        "load_level" to curBandWidthData?.status,
                    )
                )
            }

            // A tap while connecting does nothing.
            VpnState.Connecting -> {

            }
            else -> {
                // Every other state is ended with a disconnect.
                VpnClientEngine.disconnect()
            }
        }
    }

    /**
     * A null node is ignored and the previous card stays. Otherwise exactly one of the multi-hop,
     * smart or plain cards is shown, drawn connected when the VPN is active at call time.
     */
    fun updateSelectedVpnNode(vpnNode: VpnNode?) {
        if (vpnNode == null) {
            return
        }
        this.currentSelectVpnNode = vpnNode
        // Must follow the assignment above, because setCrowdedInfo looks up bandwidth by
        // currentSelectVpnNode's host.
        setCrowdedInfo(NodesManager.getBandWidthData())
        val isConnected = VpnClientEngine.isVPNActive()

        if (vpnNode.isMultiHop()) {
            binding.multiView.visibility = View.VISIBLE
            binding.nodeView.visibility = View.GONE
            binding.smartView.visibility = View.GONE
            with(binding.multiView) {
                setMultiNodeData(vpnNode)
                setCardBg(if (isConnected) 1 else 0)
            }
        } else if (vpnNode.isSmartNode()) {
            binding.multiView.visibility = View.GONE
            binding.nodeView.visibility = View.GONE
            binding.smartView.visibility = View.VISIBLE
            with(binding.smartView) {
                setNodeData(vpnNode, isConnected)
                setCardBg(if (isConnected) 1 else 0)
            }
        } else {
            binding.multiView.visibility = View.GONE
            binding.nodeView.visibility = View.VISIBLE
            binding.smartView.visibility = View.GONE
            with(binding.nodeView) {
                setNodeData(vpnNode, isConnected, false)
                setCardBg(if (isConnected) 1 else 0, vpnNode.isVipNode())
            }
        }
    }

    /**
     * Looks up the map by the current node's host, or by "" if there is none. A missing entry
     * passes null to the card. The cast expects each value to be a NodeBandWidth or null. Only the
     * plain node card shows crowding.
     */
    fun setCrowdedInfo(bandWidthMap: Map<String, *>?) {
        val currentNodeIp = currentSelectVpnNode?.host ?: ""
        val bandWidthData = bandWidthMap?.get(currentNodeIp) as NodeBandWidth?
        binding.nodeView.setCrowdStatus(bandWidthData)
    }

    /**
     * Shows how long the VPN has been connected.
     */
    fun updateDuration(data: DurationData) {
        // The duration text is shown exactly as the engine formats it.
        binding.tvDuration.text = data.dur
    }

    /**
     * The node list could not be loaded: the error panel with its retry covers the node card.
     */
    fun showError() {
        HomeFragmentLambda1(this, 6).invoke()
    }

    /**
     * The node list has loaded: the error panel goes and the selected node is shown.
     */
    fun updateSelectServer() {
        HomeFragmentLambda1(this, 7).invoke()
        updateSelectedVpnNode(NodesManager.selectedVpnNode)
    }

    /**
     * Opens the product list, from the end-of-trial dialog.
     */
    fun startVip() {
        HomeFragmentLambda1(this, 3).invoke()
    }

    companion object {
        private val vpnConnectErrorTip =
            appContext.getString(R.string.home_vpn_connect_error_tip)

        // Bold, larger value text followed by the unit and "/s"
        fun formatSpan(text: String): SpannableString {
            // "/s" is added after the whole text, unit included.
            val spannable = SpannableString("$text/s")
            // The size is 15 in density-independent pixels, since the second argument is true.
            val sizeSpan = AbsoluteSizeSpan(15, true)
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The span stops before the last two characters, which are taken as the unit. "12.5KB"
            // has length 6, so characters 0 to 4, "12.5", are bold and larger, and "KB/s" stays
            // plain. Text of two characters or fewer is styled in full, and empty text gets empty
            // spans.
            var end = text.length
            if (text.length > 2) {
                end -= 2
            }
            spannable.setSpan(sizeSpan, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(boldSpan, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }

}
