/*
 * Runs the recharge center screen, which has two tabs (overview and purchase) backed by a
 * ViewPager2 whose pages come from NodeListFragmentPagerAdapter. A TabLayout is kept in sync with
 * the pager by TabLayoutMediator. initVariables reads the "from" and default_tab intent extras
 * into fields that initViews later uses to pick the opening tab and to fill the page-show
 * analytics event. initViews also wires back navigation and restyles tab labels when the selection
 * changes.
 */
package com.proxy.valvoria.feature.account.rechargecenter

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import coil.util._Collections
import coil.util._Logs
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityRechargeCenterBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 功能: 充值中心
 *
 */
@AndroidEntryPoint
class RechargeCenterActivity : Hilt_RechargeCenterActivity<ActivityRechargeCenterBinding>() {

    companion object {
        const val TAB_OVERVIEW = 0
        const val TAB_PURCHASE = 1

        const val FROM_HOME = "homepage"
        const val FROM_ACCOUNT = "account_page"
        const val DEFAULT_TAB = "default_tab"
    }

    /**
     * The activity's single view model is handed to the base class through this list.
     */
    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(viewModel)

    /**
     * Titles are indexed by page position, in the order TAB_OVERVIEW then TAB_PURCHASE, so the
     * array needs at least as many entries as the adapter has pages or the mediator's lookup goes
     * out of bounds.
     */
    val tabs: Array<String> = _Collections.getAppContext().run {
        arrayOf(getString(R.string.recharge_tab_overview), getString(R.string.recharge_tab_purchase))
    }

    private val viewModel by viewModels<RechargeCenterViewModel>()

    private var fromPage: String = ""
    private var defaultPage: Int = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {}

    override fun initVariables(savedInstanceState: Bundle?, donotNeedReload: Boolean): Boolean {
        // A missing "from" extra is treated as coming from the home page; the value only feeds the
        // analytics event below.
        fromPage = intent.getStringExtra("from") ?: FROM_HOME
        // For example, passing TAB_PURCHASE (1) opens the purchase tab, and leaving it out opens
        // the overview tab (0).
        defaultPage = intent.getIntExtra(DEFAULT_TAB, 0)

        return super.initVariables(savedInstanceState, donotNeedReload)
    }

    override fun initViews() {
        _Logs.setStatusBarLightMode(this)
        // 设置标题栏
        binding.toolBar.setOnBackClick {
            finish()
        }
        //Tab滑动切换
        binding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        binding.viewPager2.adapter =
            NodeListFragmentPagerAdapter(
                this@RechargeCenterActivity,
                supportFragmentManager, lifecycle
            )

        //Tab选中切换监听，用于切换Tab选中样式
        binding.tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            //Tab已选中
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).apply {
                    // The cast expects every tab's custom view to be a TextView, which the
                    // mediator below supplies. Both states keep size 18, so only the weight and
                    // colour mark the selected tab.
                    textSize = 18f
                    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                    setTextColor(resources.getColor(R.color.color_191C32))
                }
            }

            //Tab未选中
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).apply {
                    // Unselected tabs go back to normal weight and a grey colour.
                    textSize = 18f
                    typeface = Typeface.create("sans-serif-normal", Typeface.NORMAL);
                    setTextColor(Color.parseColor("#AAAAAA"))
                }
            }

            //Tab重复选中
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The mediator creates one tab per adapter page, each with a TextView titled from tabs.
        // After attach, tapping a tab and swiping a page stay in step.
        TabLayoutMediator(
            binding.tabGroup, binding.viewPager2
        ) { tab, position ->
            tab.customView = TextView(this).apply { text = tabs[position] }
        }.attach()

        // This runs after attach, so the tabs already exist, and selecting one moves the pager to
        // the matching page through the mediator.
        binding.tabGroup.selectTab(binding.tabGroup.getTabAt(defaultPage))

        //PageView
        PreferenceSettings.getUserInfo()?.let { userInfo ->
            FLog.event(
                "data_wallet_page_show",
                hashMapOf(
                    "from" to fromPage,
                    "free_data" to "${userInfo.flow} MB",
                )
            )
        }
    }

    override fun loadData() {

    }
}
