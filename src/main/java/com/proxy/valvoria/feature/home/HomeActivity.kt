/*
 * Hosts the main screen: a bottom TabLayout with four icon tabs, each swapping one of four lazily
 * created fragments into the container, plus a first-install guide pager that must be finished
 * before enterHome fires the startup requests. observeLiveData then reacts to view-model and
 * manager streams: an upgrade result takes priority over an activity notice, coupon updates drive
 * the account-tab red dot and the coupon dialog, and the first VPN connection on Android 13+ may
 * ask for notification permission. Flags in getGlobalKV record first install, first connection,
 * shown activity types and the last offered version. Tab positions 0 to 3 are hard-wired in
 * setSelected and setMineTabRedDotShow, so the tab order built in initViews must match them.
 */
package com.proxy.valvoria.feature.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.util._Bitmaps
import coil.util.areNotificationsEnabled
import coil.util.observerNonSticky
import coil.util.setStatusBarLightMode
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.config.ConfigManager
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.ActiveInfo
import com.jalnedor.common.data.bean.CouponsRep
import com.jalnedor.common.data.bean.UpGradeInfo
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.SelectTabEvent
import com.jalnedor.common.livedata.EventsKt.skipToLoginEvent
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.isRtl
import com.jalnedor.common.utils.expand.openGooglePlayCurrApp
import com.jalnedor.common.utils.expand.setDebounceListener
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proxy.valvoria.R
import com.proxy.valvoria.billing.BillingManager
import com.proxy.valvoria.custome.dialog.ActiveDialog
import com.proxy.valvoria.custome.dialog.ReceiveCouponDialog
import com.proxy.valvoria.custome.dialog.UpGradeData
import com.proxy.valvoria.custome.dialog.UpGradeDialog
import com.proxy.valvoria.databinding.ActivityHomeBinding
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.home.fragment.AccountFragment
import com.proxy.valvoria.feature.home.fragment.HomeFragment
import com.proxy.valvoria.feature.home.fragment.NodeListFragment
import com.proxy.valvoria.feature.home.fragment.SettingFragment
import com.proxy.valvoria.feature.home.fragment.vpn.VpnListViewModel
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.product.purchase.PurchaseViewModel
import com.proxy.valvoria.util.NodesManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {

    companion object {
        const val TAG = "HomeActivity"

        const val DEBUG = false

    }

    /**
     * Each fragment is created on first access and the same instance is reused whenever its tab is
     * selected again; access happens on the main thread, so no locking mode is needed.
     */
    private val mHomeFragment by lazy(LazyThreadSafetyMode.NONE) { HomeFragment() }
    private val mNodesFragment by lazy(LazyThreadSafetyMode.NONE) { NodeListFragment() }
    private val mSettingFragment by lazy(LazyThreadSafetyMode.NONE) { SettingFragment() }
    private val mAccountFragment by lazy(LazyThreadSafetyMode.NONE) { AccountFragment() }

    /**
     * getViewModels hands mViewModel and mVpnListViewModel to the base class, while
     * mPurchaseViewModel is used only to confirm pending purchases in initViews.
     */
    val mViewModel by viewModels<HomeViewModel>()
    private val mPurchaseViewModel by viewModels<PurchaseViewModel>()

    private val mVpnListViewModel by viewModels<VpnListViewModel>()

    /**
     * Assigned in initViews; the VPN-status observer launches it, so that observer relies on
     * initViews having run first.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>


    /**
     * Index 3 is the account tab; the safe-call chain makes this a no-op if the tab, its custom
     * view or the vDot view is missing.
     */
    private fun setMineTabRedDotShow(show: Boolean) {
        binding.tabGroup.getTabAt(3)?.customView?.findViewById<View>(R.id.vDot)?.isVisible = show

    }

    /**
     * Nothing happens, not even the event log, when info is null or body_ar is null. After
     * showing, the type joins a stored string set, so a repeated type leaves it unchanged: stored
     * {"a"} plus type "b" becomes {"a","b"}, while plus "a" stays {"a"}.
     */
    private fun showActiveDialog(info: ActiveInfo?, from: String) {
        if (info?.body_ar != null) {
            val dialog = ActiveDialog(this)
            dialog.activeInfo = info
            dialog.show()
            FLog.event("notice_popup_show", hashMapOf("from" to from))
            info.type?.let { type ->
                // remember which activity types have already been shown
                val showedTypes = getGlobalKV().getStringSet("key_showed_act_type", emptySet<String>()) ?: emptySet()
                getGlobalKV().putStringSet("key_showed_act_type", showedTypes + type)
            }
        }
    }

    /**
     * A null couponsRep shows nothing; both confirm and use hand an AssetCenterActivity Intent to
     * _Bitmaps.launch, and closing does nothing.
     */
    private fun showCouponDialog(couponsRep: CouponsRep?) {
        if (couponsRep != null) {
            ReceiveCouponDialog(this).apply {
                data = couponsRep
                onClose = {}
                onConfirm = {
                    _Bitmaps.launch(
                        this@HomeActivity,
                        AssetCenterActivity::class.java,
                        Intent(this@HomeActivity, AssetCenterActivity::class.java)
                    )
                }
                onUse = {
                    _Bitmaps.launch(
                        this@HomeActivity,
                        AssetCenterActivity::class.java,
                        Intent(this@HomeActivity, AssetCenterActivity::class.java)
                    )
                }
            }.show()
        }
    }

    /**
     * Only is_force equal to 1 makes the dialog forced and non-cancelable; any other value, such
     * as 0 or 2, lets the user dismiss it.
     */
    private fun showUpGradeDialog(info: UpGradeInfo) {
        val force = info.is_force == 1
        val data = UpGradeData(
            title = info.getTitle(),
            subtitle = info.getContent(),
            leftBtnResId = R.string.check_update_upgrade_now,
            isForce = false
        )
        UpGradeDialog(this, data).apply {
            isForce = force
            setCancelable(!force)
            onConfirm = {
                openGooglePlayCurrApp(this@HomeActivity)
            }
        }.show()
        // Written as soon as the dialog is shown, whatever the user chooses; latest_version "2.1"
        // with requestTime 1700 stores "2.1_1700".
        getGlobalKV().putString("key_last_new_version", "${info.latest_version}_${info.requestTime}")
    }


    override fun getViewModels(): ArrayList<BaseViewModel> =
        arrayListOf(mViewModel, mVpnListViewModel)


    /**
     * The scheme-specific part of the launching URI, or an empty string when there is no data, is
     * always stored on homeActionFromWidget, but homeActionLiveData is posted only when it is
     * non-empty; a URI "app:connect" posts "connect", a plain launch posts nothing.
     */
    override fun initVariables(savedInstanceState: Bundle?, isRestored: Boolean): Boolean {
        intent.data?.schemeSpecificPart.orEmpty().let {
            mViewModel.homeActionFromWidget = it
            if (it.isNotEmpty()) mViewModel.homeActionLiveData.value = it
        }

        return super.initVariables(savedInstanceState, isRestored)
    }


    override fun initViews() {
        super.initViews()
        setStatusBarLightMode()


        // List order defines tab positions 0 to 3, which setSelected maps to home, nodes, setting
        // and account.
        val tabData = listOf(
            getDrawable(R.drawable.selector_tab_home),
            getDrawable(R.drawable.selector_tab_nodes),
            getDrawable(R.drawable.selector_tab_setting),
            getDrawable(R.drawable.selector_tab_account)
        )

        with(binding) {
            tabData.forEach {
                tabGroup.newTab().let { tab ->
                    tab.customView =
                        LayoutInflater.from(this@HomeActivity).inflate(R.layout.item_tab, tabGroup, false).apply {

                            findViewById<AppCompatImageView>(R.id.lav_tab_img).setImageDrawable(it)
                        }

                    // Long-press is disabled and, on API 26 and later, the tooltip is cleared so
                    // pressing a tab shows no hint.
                    tab.view.isLongClickable = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tab.view.tooltipText = null
                    }

                    tabGroup.addTab(tab)
                }

            }


            tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        setSelected(it)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        setUnselected(it)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })


            // TabLayout can already have selected the first added tab before the listener existed,
            // so its callback would not fire; calling setSelected directly shows the home fragment
            // and marks its view selected.
            tabGroup.getTabAt(0)?.let {
                setSelected(it)
            }


            // key_is_first_install defaults to true, so fresh storage shows the guide; enterHome
            // then runs only after spl slides out or the last page's button is tapped, and both
            // paths clear the flag and send homePageShowEvent before entering.
            val mmkv = getGlobalKV()
            if (!mmkv.getBoolean("key_is_first_install", true)) {
                enterHome()
            } else {
                binding.spl.isVisible = true

                binding.spl.setOnSlideOutListener {

                    mmkv.putBoolean("key_is_first_install", false)
                    HomeViewModel.homePageShowEvent()
                    enterHome()
                }


                val guideData = listOf(
                    GuideData(R.drawable.svg_guide_view_1, R.string.home_guide_title_1, R.string.home_guide_subtitle_1),
                    GuideData(R.drawable.svg_guide_view_2, R.string.home_guide_title_2, R.string.home_guide_subtitle_2),
                    GuideData(R.drawable.svg_guide_view_3, R.string.home_guide_title_3, R.string.home_guide_subtitle_3),
                )

                if (isRtl()){
                    binding.vpGuide.layoutDirection = View.LAYOUT_DIRECTION_RTL
                }
                binding.vpGuide.isVisible = true

                binding.vpGuide.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

                binding.vpGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)


                    }
                })
                // With three pages, lastPosIndex is 2, so only page index 2 shows the enter
                // button; the else branch hides it again on a recycled holder so an earlier page
                // never keeps it.
                val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount(): Int = guideData.size

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                        return GuideVH(
                            LayoutInflater.from(this@HomeActivity).inflate(R.layout.item_guide_view, parent, false)
                        )
                    }

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

                        (holder as GuideVH).run {

                            val data = guideData[position]

                            ivIcon.setImageResource(data.iconId)
                            tvTitle.setText(data.titleId)
                            tvSubTitle.setText(data.subTitleId)

                            val lastPosIndex = guideData.size - 1
                            tvEnterHome.run {
                                if (position == lastPosIndex) {
                                    isVisible = true
                                    setDebounceListener({
                                        mmkv.putBoolean("key_is_first_install", false)

                                        HomeViewModel.homePageShowEvent()
                                        enterHome()
                                    })
                                } else {
                                    isVisible = false
                                }
                            }


                        }
                    }

                }




                // The indicator is attached after the adapter is set, and registering its observer
                // keeps its dots in step with later adapter changes.
                binding.vpGuide.adapter = adapter
                binding.indicator.setViewPager(binding.vpGuide)
                adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)

            }

            // The permission result is not used; the launcher only triggers the system prompt.
            requestPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                }

            // confirm purchases that have not been confirmed yet
            BillingManager.checkUnconfirmedPurchases(
                { purchase -> mPurchaseViewModel.confirmOrder("subs", purchase) },
                { purchase -> mPurchaseViewModel.confirmOrder("inapp", purchase) }
            )


        }

    }


    /**
     * Results of these requests are not returned here; they arrive through observeUpgrade,
     * observeActive and CouponManager.appCouponFlow, which observeLiveData collects. Each call
     * reissues all four requests.
     */
    fun enterHome() {
        binding.spl.isVisible = false

        mViewModel.requestUpgrade()
        mViewModel.requestActive()
        CouponManager.initReq()
        ConfigManager.initReq()
    }


    override fun loadData() {

    }

    override fun observeLiveData() {
        super.observeLiveData()

        // Opens LoginActivity on page 0 with from set to "from_home", handing the Intent to
        // _Bitmaps.launch.
        skipToLoginEvent.observe(this) {
            Intent(this, LoginActivity::class.java).run {
                putExtra("default_page", 0)
                putExtra("from", "from_home")
                _Bitmaps.launch(this@HomeActivity, LoginActivity::class.java, this)
            }
        }


        // Acts only on connected events on API 33 and later. key_is_first_connect_success is
        // cleared on the first such event even when permission is already granted, so the prompt
        // is attempted at most once while that stored flag persists.
        mViewModel.vpnStatusLiveData.observerNonSticky(this) { isConnected ->
            val mmkv = getGlobalKV()
            if (isConnected && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if (mmkv.getBoolean("key_is_first_connect_success", true)) {
                    mmkv.putBoolean("key_is_first_connect_success", false)

                    if (!areNotificationsEnabled() && (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) !=
                                PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ) {
                        // 直接请求权限
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

            }


        }

        // The tab index comes from SelectTabEvent.tabIndex, not from the event payload; selectTab
        // fires the listener, which routes to setSelected.
        LiveDataBus.getLiveData(SelectTabEvent::class.java).observerNonSticky(this) {
            binding.tabGroup.selectTab(binding.tabGroup.getTabAt(SelectTabEvent.tabIndex))
        }

        // Each emission updates the red dot; a null value clears it and shows no dialog, and the
        // dialog appears only when notified is exactly false, not when it is null. Collection
        // lasts as long as lifecycleScope.
        CouponManager.appCouponFlow.onEach {
            setMineTabRedDotShow(it?.unread ?: false)

            if (it?.notified == false) {
                showCouponDialog(it)
            }

        }.launchIn(lifecycleScope)

        // combine emits only after both flows have produced a value, then again on each new value
        // from either. A non-null upgrade suppresses the activity notice for that emission; with
        // upgrade null and an active carrying body_ar, the activity dialog shows instead.
        combine(
            mViewModel.observeUpgrade(),
            mViewModel.observeActive()
        ) { upgrade, active ->
            if (upgrade != null) {
                showUpGradeDialog(upgrade)
            } else {
                showActiveDialog(active, "home")
            }
        }.launchIn(lifecycleScope)

    }

    override fun getFragmentContainerId(): Int = R.id.fl_main_container

    /**
     * Runs on every resume: the broadcast is sent only when notifications are enabled, and
     * startPeriodicRefresh is called each time.
     */
    override fun onResume() {
        super.onResume()
        if (areNotificationsEnabled()) {
            sendBroadcast(Intent("com.vpn.notification.enable"))
        }
        PreferenceSettings.startPeriodicRefresh()
    }


    /**
     * Cancels and clears the shared NodesManager job whenever the activity stops, matching what
     * selecting tab 2 or 3 does.
     */
    override fun onStop() {
        super.onStop()
        NodesManager.refreshVpnStatusTimerJob?.cancel()
        NodesManager.refreshVpnStatusTimerJob = null
    }

    /**
     * Calling tab.select() keeps TabLayout in step when this is called directly; when reached from
     * onTabSelected the tab is already selected, so select() only reaches the empty
     * onTabReselected. Positions 2 and 3 stop the shared refresh job, while 0 and 1 leave it
     * running.
     */
    fun setSelected(tab: TabLayout.Tab) {
        tab.select()
        tab.customView?.isSelected = true
        when (tab.position) {
            0 -> {
                switchFragmentInHome(mHomeFragment)
            }
            1 -> {
                switchFragmentInHome(mNodesFragment)
            }
            2 -> {
                switchFragmentInHome(mSettingFragment)
                NodesManager.refreshVpnStatusTimerJob?.cancel()
                NodesManager.refreshVpnStatusTimerJob = null
            }
            3 -> {
                switchFragmentInHome(mAccountFragment)
                NodesManager.refreshVpnStatusTimerJob?.cancel()
                NodesManager.refreshVpnStatusTimerJob = null
            }
        }
    }

    /**
     * Only clears the custom view's selected state; the fragment shown is changed by the next
     * setSelected call.
     */
    fun setUnselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            it.isSelected = false
        }
    }

    /**
     * executePendingTransactions applies the switch immediately; if it throws, the error is
     * recorded to Crashlytics with the fragment's class name and not rethrown, so the activity
     * carries on.
     */
    fun switchFragmentInHome(fragment: BaseFragment<*>) {
        switchFragment(fragment, null, false)

        // 尝试强制推进事务
        try {
            supportFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    Throwable(
                        "switchFragmentInHome failed:${fragment::class.java.simpleName}",
                        e
                    )
                )
        }
    }


}
