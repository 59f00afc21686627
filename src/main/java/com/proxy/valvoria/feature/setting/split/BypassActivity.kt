/*
 * Shows the split-tunnelling settings screen, where four switches choose between an app or URL
 * white list and an app or URL black list, and four rows open the editors for those lists. Switch
 * states are read from globalKV when the views are built, and written back on every change.
 * Turning on a white-list switch clears the other three switches. Each row launches
 * AppSelectActivity or UrlAddActivity with key_bypass_type 0 for the black list or 1 for the white
 * list. On every resume the activity asks ByPassViewModel to reload both app lists and both URL
 * lists, and the LiveData observers redraw app icons and URL counts from the results.
 */
package com.proxy.valvoria.feature.setting.split

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import coil.util.launch
import coil.util.observerNonSticky
import coil.util.setStatusBarColor
import coil.util.setStatusBarLightMode
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.livedata.LiveDataBusObserve
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.utils.expand.dp2px
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivitySpliteTunelingBinding
import com.proxy.valvoria.feature.setting.split.app.AppSelectActivity
import com.proxy.valvoria.feature.setting.split.url.UrlAddActivity
import dagger.hilt.android.AndroidEntryPoint
import com.jalnedor.common.utils.expand.isRtl
import com.jalnedor.common.utils.expand.setDebounceListener

/**
 * Hilt-injected activity bound to ActivitySpliteTunelingBinding; switch state lives in globalKV
 * and list contents come from ByPassViewModel.
 */
@AndroidEntryPoint
class BypassActivity:
    Hilt_BypassActivity<ActivitySpliteTunelingBinding>() {


    /**
     * Builds one 34dp square icon for the selected-app strips, with a 10dp end margin and vertical
     * centring in the LinearLayoutCompat. It is not clickable, so a tap on an icon reaches the
     * strip, whose listener forwards the click to the matching list row.
     */
    fun createImageView(drawable: Drawable?): AppCompatImageView {
        val size = dp2px(this, 34f)
        val margin = dp2px(this, 10f)
        val layoutParams = LinearLayoutCompat.LayoutParams(size, size)
        layoutParams.marginEnd = margin
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        return AppCompatImageView(this).apply {
            this.layoutParams = layoutParams
            setImageDrawable(drawable)
            isClickable = false
        }
    }

    /**
     * Stored switch states are applied before any checked-change listener is attached, so
     * restoring them writes nothing back and logs no click events.
     */
    override fun initViews() {
        //设置黑名单白名单
        super.initViews()

        setStatusBarLightMode()
        //修复沉浸式状态栏
        val fakeStatusBar: View = binding.fakeStatusBar
        // Light status bar mode is set first, then a transparent colour is applied with
        // fakeStatusBar passed in as the view standing under the system bar.
        setStatusBarColor(resources.getColor(R.color.transparent), fakeStatusBar)

        val appList = CommonCache.totalNodeIp
        if (globalKV.getInt("key_protocol", -1) != 0) {
            globalKV.getInt("key_protocol", -1)
        }
        //应用黑名单列表
        binding.llBypassYesAppList.setDebounceListener {
            launch(
                AppSelectActivity::class.java,
                Intent(this, AppSelectActivity::class.java).apply {
                    // Type 0 marks the black-list set; the white-list rows below send 1 to the
                    // same screens under the same extra key.
                    putExtra("key_bypass_type", 0)
                }
            )
            FLog.event("split_page_click", hashMapOf("button" to "go_select_blacklist_app"))
        }
        binding.llSelectBlackApps.setDebounceListener {
            // Tapping the icon strip behaves exactly like tapping the row, so both open the
            // black-list app picker and log the same event.
            binding.llBypassYesAppList.performClick()
        }
        //URL 黑名单列表
        binding.llBypassYesUrlList.setDebounceListener {
            launch(
                UrlAddActivity::class.java,
                Intent(this, UrlAddActivity::class.java).apply {
                    putExtra("key_bypass_type", 0)
                }
            )
            FLog.event("split_page_click", hashMapOf("button" to "go_add_blacklist_domain"))
        }
        //应用白名单列表
        binding.llBypassNoAppList.setDebounceListener {
            launch(
                AppSelectActivity::class.java,
                Intent(this, AppSelectActivity::class.java).apply {
                    putExtra("key_bypass_type", 1)
                }
            )
            FLog.event("split_page_click", hashMapOf("button" to "go_select_whitelist_app"))
        }
        binding.llSelectWhiteApps.setDebounceListener {
            binding.llBypassNoAppList.performClick()
        }
        //URL 白名单列表
        binding.llBypassNoUrlList.setDebounceListener {
            launch(
                UrlAddActivity::class.java,
                Intent(this, UrlAddActivity::class.java).apply {
                    putExtra("key_bypass_type", 1)
                }
            )
            FLog.event("split_page_click", hashMapOf("button" to "go_add_whitelist_domain"))
        }

        //启动UI的时候获取本地开关配置状态
        binding.cbWhiteListApp.isChecked = globalKV.getBoolean("key_white_list_app",false)
        binding.cbWhiteListUrl.isChecked = globalKV.getBoolean("key_white_list_url",false)
        binding.cbBlackListApp.isChecked = globalKV.getBoolean("key_black_list_app",false)
        binding.cbBlackListUrl.isChecked = globalKV.getBoolean("key_black_list_url",false)

        // Each switch stores its new state first, then, only when turned on, clears the switches
        // it excludes and logs the selection.
        binding.cbWhiteListApp.setOnCheckedChangeListener { button, isChecked ->
            Tracker.onClick(button)
            val appList = CommonCache.totalNodeIp
            globalKV.putBoolean("key_white_list_app", isChecked)
            if (isChecked) {

                if (binding.cbWhiteListUrl.isChecked) {
                    // Unchecking another switch here fires that switch's own listener with
                    // isChecked false, which stores false under its key and skips its exclusion
                    // block, so clearing does not cascade. Example: with black app and black URL
                    // on, turning on white app leaves only key_white_list_app true.
                    binding.cbWhiteListUrl.isChecked = false
                }

                if (binding.cbBlackListApp.isChecked) {
                    binding.cbBlackListApp.isChecked = false
                }

                if (binding.cbBlackListUrl.isChecked) {
                    binding.cbBlackListUrl.isChecked = false
                }
                FLog.event("split_page_click", hashMapOf("button" to "select_whitelist_app"))
            }
        }

        binding.cbWhiteListUrl.setOnCheckedChangeListener { button, isChecked ->
            Tracker.onClick(button)
            val appList = CommonCache.totalNodeIp
            globalKV.putBoolean("key_white_list_url", isChecked)
            if (isChecked) {
                if (binding.cbWhiteListApp.isChecked) {
                    binding.cbWhiteListApp.isChecked = false
                }

                if (binding.cbBlackListApp.isChecked) {
                    binding.cbBlackListApp.isChecked = false
                }

                if (binding.cbBlackListUrl.isChecked) {
                    binding.cbBlackListUrl.isChecked = false
                }
                FLog.event("split_page_click", hashMapOf("button" to "add_whitelist_domain"))
            }
        }
        binding.cbBlackListApp.setOnCheckedChangeListener { button, isChecked ->
            Tracker.onClick(button)
            val appList = CommonCache.totalNodeIp
            globalKV.putBoolean("key_black_list_app", isChecked)
            if (isChecked) {
                // A black-list switch clears only the two white-list switches, so black-list apps
                // and black-list URLs can be on at the same time.
                if (binding.cbWhiteListUrl.isChecked) {
                    binding.cbWhiteListUrl.isChecked = false
                }

                if (binding.cbWhiteListApp.isChecked) {
                    binding.cbWhiteListApp.isChecked = false
                }
                FLog.event("split_page_click", hashMapOf("button" to "select_blacklist_app"))
            }
        }

        binding.cbBlackListUrl.setOnCheckedChangeListener { button, isChecked ->
            Tracker.onClick(button)
            val appList = CommonCache.totalNodeIp
            globalKV.putBoolean("key_black_list_url", isChecked)
            if (isChecked) {
                if (binding.cbWhiteListUrl.isChecked) {
                    binding.cbWhiteListUrl.isChecked = false
                }

                if (binding.cbWhiteListApp.isChecked) {
                    binding.cbWhiteListApp.isChecked = false
                }
                FLog.event("split_page_click", hashMapOf("button" to "add_blacklist_domain"))
            }
        }
    }

    //白名单黑名单数量显示
    val mViewModel by viewModels<ByPassViewModel>()

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.blackListAppLiveData.observerNonSticky(this) {
            // Old icons are removed first; otherwise each reload on resume would append another
            // copy of every icon. An empty list falls back to the plain title string, and a
            // non-empty one shows one icon per app from item.icon.
            binding.llSelectBlackApps.removeAllViews()
            if (it.isEmpty()) {
                binding.tvBypassYesAppList.text = resources.getString(R.string.setting_split_tunneling_app_list_title)
            } else {
                binding.tvBypassYesAppList.text = "Apps"
                for (item in it) {
                    val view = createImageView(item.icon)
                    binding.llSelectBlackApps.addView(view)
                }
            }
        }

        mViewModel.whiteListAppLiveData.observerNonSticky(this) {
            binding.llSelectWhiteApps.removeAllViews()
            if (it.isEmpty()) {
                binding.tvBypassNoAppList.text = resources.getString(R.string.setting_split_tunneling_app_list_title)
            } else {
                binding.tvBypassNoAppList.text = "Apps"
                for (item in it) {
                    val view = createImageView(item.icon)
                    binding.llSelectWhiteApps.addView(view)
                }
            }
        }
        mViewModel.blackListUrlLiveData.observerNonSticky(this) {
            if (it.isNotEmpty()) {
                // The count text fills the setting_split_s_url_added template; for 3 URLs in a
                // left-to-right locale it receives "3 URLs". The empty case shows the plain list
                // title instead, so parseLanguageURL is never given 0 here.
                val parseLanguageURL = parseLanguageURL(it.size)
                val string = resources.getString(R.string.setting_split_s_url_added, parseLanguageURL)
                binding.tvBypassYesUrlList.text = string

            } else {
                binding.tvBypassYesUrlList.text = resources.getString(R.string.setting_split_tunneling_url_list)
            }
        }
        mViewModel.whiteListUrlLiveData.observerNonSticky(this) {
            if (it.isNotEmpty()) {
                val parseLanguageURL = parseLanguageURL(it.size)
                val string = resources.getString(R.string.setting_split_s_url_added, parseLanguageURL)
                binding.tvBypassNoUrlList.text = string
            } else {
                binding.tvBypassNoUrlList.text = resources.getString(R.string.setting_split_tunneling_url_list)
            }
        }

        val combinedLiveData = mViewModel.combinedLiveData
        combinedLiveData.observe(this, LiveDataBusObserve(combinedLiveData) {

        })

    }

    companion object{
        @JvmStatic
        fun parseLanguageURL(count: Int): String {
            return if (isRtl()) {
                "URL $count"
            } else {
                "$count ${
                    if (count > 1) {
                        "URLs"
                    } else {
                        "URL"
                    }
                }" }
        }
    }

    /**
     * Reloading here, not only when the views are built, is what refreshes the icons and counts
     * after the user returns from AppSelectActivity or UrlAddActivity. The arguments are the same
     * 0 and 1 values that the rows send as key_bypass_type.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getBypassUrls(0)
        mViewModel.getBypassUrls(1)
        mViewModel.getBypassApplications(0)
        mViewModel.getBypassApplications(1)
    }

}
