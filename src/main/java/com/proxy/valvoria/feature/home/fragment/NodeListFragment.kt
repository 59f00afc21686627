/*
 * Hosts the node-list screen: a ViewPager2 of three VpnNodeListFragment pages tied to a TabLayout
 * with custom text tabs, plus a looping refresh animation button. Tapping the button asks
 * NodesManager to refresh. The fragment then follows NodesManager's refresh and ping flows,
 * playing the animation while loading and parking it on frame 60 when a refresh fails, succeeds or
 * a ping ends. The tab listener stores the selected tab's label in curTabName, which is logged
 * whenever the screen becomes visible, and each show also starts the status timer. The mediator
 * attached in initViews is detached in onDestroyView.
 */
package com.proxy.valvoria.feature.home.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import coil.util.appContext

import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.dp2px
import com.jalnedor.common.utils.expand.isRtl
import com.jalnedor.common.utils.expand.setDebounceListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentHomeNodeListBinding
import com.proxy.valvoria.feature.home.fragment.vpn.VpnListViewModel
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListFragment
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.PingState
import com.proxy.valvoria.util.RefreshState

import kotlin.collections.hashMapOf

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NodeListFragment : BaseFragment<FragmentHomeNodeListBinding>() {

    private val viewModel by activityViewModels<VpnListViewModel>()

    companion object {

        // Shared by every instance through the companion object; this class only writes it,
        // resetting it to "bottom" each time the fragment is hidden.
        var FROM = "bottom"
    }

    var mediator: TabLayoutMediator? = null

    /**
     * Resolved once at construction; its size of three sets the page count, and a page position
     * indexes into it for the tab title.
     */
    val tabs = arrayOf(
        appContext.getString(R.string.vpn_list_category_all),
        appContext.getString(R.string.vpn_list_category_favorite),
        appContext.getString(R.string.vpn_list_category_recent)
    )

    /**
     * Holds fixed English labels for logging, not the localized titles, and stays empty until a
     * tab is first selected.
     */
    var curTabName = ""

    override fun getStatusBarColorResId(): Int {
        return R.color.transparent
    }

    /**
     * Overrides nothing, so it does not affect paging; the same instance must be passed when
     * unregistering in onDestroyView.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {}

    override fun initViews() {

        with(binding.ivRefresh) {
            setAnimation("lottie/ping_testing.json")
            repeatCount = ValueAnimator.INFINITE
            // Playback loops over frames 60 to 120 at double speed, so frame 60 is the resting
            // frame that every stop below returns to.
            setMinAndMaxFrame(60, 120)
            speed = 2f
        }

        binding.ivRefresh.setDebounceListener {
            // Only starts the refresh; the animation begins when refreshListRes emits Loading, not
            // here.
            NodesManager.refreshVpnStatus(true)
        }

        // With the default offscreen limit, neighbouring pages are not kept alive beyond normal
        // RecyclerView caching.
        binding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)

        binding.viewPager2.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {

                override fun getItemCount(): Int {
                    return tabs.size
                }

                override fun createFragment(position: Int): Fragment {
                    // The position, 0 to 2, matches the tab order in tabs.
                    return VpnNodeListFragment.newInstance(position)
                }
            }

        binding.tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tv = tab?.customView as TextView
                tv.textSize = 16F
                tv.setTextColor(tv.resources.getColor(R.color.color_191C32))

                // Position 2, and any higher position, maps to "recent".
                curTabName = when (tab.position) {
                    0 -> "All"
                    1 -> "Favourite"
                    else -> "recent"
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tv = tab?.customView as TextView
                tv.textSize = 15F
                tv.setTextColor(Color.parseColor("#AAAAAA"))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // The lambda runs once per tab when attach is called, inflating item_vpntablayout and
        // putting the tab's title in its txt view; the listener above then restyles that custom
        // view as the selection changes.
        mediator =
            TabLayoutMediator(
                binding.tabGroup,
                binding.viewPager2
            ) { tab, position ->
                tab.customView = null
                val tabLayout =
                    LayoutInflater.from(tab.parent?.context).inflate(R.layout.item_vpntablayout, null)
                val tabTextView = tabLayout?.findViewById<TextView>(R.id.txt)
                tabTextView?.text = tabs[position]
                tab.customView = tabLayout
            }.apply { attach() }

        val lp = (binding.tabGroup.layoutParams as LinearLayout.LayoutParams)
        // Right-to-left layouts get a negative end margin of 2dp on the tab row.
        if (isRtl()) {
            lp.marginEnd = requireContext().dp2px(-2f)
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // Loading starts the loop, while Failed and Success both cancel it and park it on frame
        // 60.
        NodesManager.refreshListRes.asSharedFlow().onEach {
            when (it) {
                RefreshState.Failed -> {
                    binding.ivRefresh.run {
                        cancelAnimation()
                        frame = 60
                    }
                }
                RefreshState.Loading -> {
                    binding.ivRefresh.run {
                        playAnimation()
                    }
                }
                RefreshState.Success -> {
                    // Stop the spinner and rest on the first frame of the loop
                    binding.ivRefresh.run {
                        cancelAnimation()
                        frame = 60
                    }
                }
            }
        }.launchIn(lifecycleScope)

        // A ping ending also stops the animation, so whichever arrives first, the refresh result
        // or PingEnd, stops it; other ping states are ignored.
        NodesManager.pingStateFlow.asSharedFlow().onEach {
            if (it == PingState.PingEnd) {
                binding.ivRefresh.run {
                    cancelAnimation()
                    frame = 60
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the link between the tabs and the pager made by attach in initViews.
        mediator?.detach()
        view?.findViewById<ViewPager2>(R.id.viewPager2)?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Each show logs select_node_page_show with the last selected tab label, which is empty if no
     * tab has been selected yet, and restarts NodesManager's status timer.
     */
    override fun onFragmentVisibilityChanged(visible: Boolean) {
        if (!visible) {
            FROM = "bottom"
        }
        if (visible) {
            FLog.event("select_node_page_show", hashMapOf("tab" to curTabName))
            NodesManager.startRequestVpnStatusTimer()
        }
    }
}
