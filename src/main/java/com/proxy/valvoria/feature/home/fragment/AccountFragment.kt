package com.proxy.valvoria.feature.home.fragment

import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.config.ConfigManager
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.utils.expand.isEnglish
import com.jalnedor.common.utils.expand.languageH5Code
import com.jalnedor.common.utils.expand.launch
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.toByteString
import com.jalnedor.common.utils.expand.toast
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.FragmentHomeAccountBinding
import com.proxy.valvoria.feature.account.AccountSettingActivity
import com.proxy.valvoria.feature.account.AccountSettingUserPwdActivity
import com.proxy.valvoria.feature.account.DeleteAccountActivity
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.home.HomeViewModel
import com.proxy.valvoria.feature.home.fragment.language.SwitchLanguageActivity
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.feature.router.Launch
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Account tab: shows the header for the cached user, opens account screens and logs each tap as an
 * "account_page_click" event.
 */
class AccountFragment : BaseFragment<FragmentHomeAccountBinding>() {
    private val mViewModel: HomeViewModel by activityViewModels()
    var confirmDialog: ConfirmDialog? = null
    var userInfo: UserInfo? = null

    override fun getStatusBarColorResId() = R.color.transparent

    override fun initViews() {
        binding.menuShare.setDebounceListener {
            Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                val shareSubject = resources.getString(R.string.home_share_subject)
                val shareBody = resources.getString(
                    R.string.home_share_text,
                    "https://play.google.com/store/apps/details?id=${getSupportContext().packageName}"
                )
                putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(
                    Intent.createChooser(
                        this, resources.getString(R.string.home_share_subject)
                    )
                )
            }
            FLog.event("account_page_click", hashMapOf("button" to "share"))
        }

        binding.menuLanguage.setDebounceListener {
            val intent = Intent(getSupportContext(), SwitchLanguageActivity::class.java)
            launch(getSupportContext(), SwitchLanguageActivity::class.java, intent)
            FLog.event("account_page_click", hashMapOf("button" to "language"))
        }

        binding.tvTerms.setDebounceListener {
            Launch.skipWebViewActivity(
                getSupportContext(),
                "https://app-site.example/${languageH5Code}/termsofuse.html?timestamp=${System.currentTimeMillis()}",
                ""
            )
            FLog.event("account_page_click", hashMapOf("button" to "terms_of_use"))
        }
        binding.tvPrivacy.setDebounceListener {
            Launch.skipWebViewActivity(
                getSupportContext(),
                "https://app-site.example/${languageH5Code}/privacy.html?timestamp=${System.currentTimeMillis()}",
                ""
            )
            FLog.event("account_page_click", hashMapOf("button" to "privacy_policy"))
        }

        binding.menuDeleteAccount.setDebounceListener {
            // Local copy of the mutable property so the null check and the email read use the same
            // object and smart-cast.
            val userInfo = userInfo
            // With no user or no email on file, the account has to be completed before deletion is
            // offered.
            if (userInfo == null || userInfo.email.isEmpty()) {
                val i = Intent(getSupportContext(), AccountSettingUserPwdActivity::class.java)
                launch(getSupportContext(), AccountSettingUserPwdActivity::class.java, i)
                // The toast is posted 300 ms later, after the settings screen has been launched.
                MainHandler.postDelay({
                    getString(R.string.setting_account_toast_complete_account).toast()
                }, 300)
            } else {
                val intent = Intent(getSupportContext(), DeleteAccountActivity::class.java)
                launch(getSupportContext(), DeleteAccountActivity::class.java, intent)
            }
            FLog.event("account_page_click", hashMapOf("button" to "delete_account"))
        }

        binding.menuLogOut.setDebounceListener {
            // Built once and reused on later taps; only the confirm callback logs out.
            if (confirmDialog == null) {
                confirmDialog = ConfirmDialog(
                    getSupportContext(), ConfirmData(
                        titleResId = R.string.dialog_logout_title,
                        subtitleResId = R.string.dialog_logout_subtitle
                    )
                ) {
                    mViewModel.logout()
                }
            }
            confirmDialog?.show()
            FLog.event("account_page_click", hashMapOf("button" to "logout"))
        }
        binding.llAvaEmail.setDebounceListener {
            // Null or visitor users are sent to login instead of account settings.
            if (userInfo != null && userInfo?.isVisitor == false) {
                val intent = Intent(getSupportContext(), AccountSettingActivity::class.java)
                launch(getSupportContext(), AccountSettingActivity::class.java, intent)
                FLog.event("account_page_click", hashMapOf("button" to "hello_card"))
            } else {
                val intent = Intent(getSupportContext(), LoginActivity::class.java).apply {
                    putExtra("default_page", 0)
                    putExtra("from", "from_home")
                }
                launch(getSupportContext(), LoginActivity::class.java, intent)
                FLog.event("account_page_click", hashMapOf("button" to "login"))
            }
        }

        binding.acvAssert.setDebounceListener {
            val intent = Intent(requireContext(), AssetCenterActivity::class.java)
            launch(requireContext(), AssetCenterActivity::class.java, intent)
            FLog.event("account_page_click", hashMapOf("button" to "asset_center"))
        }

        binding.acvFreeData.setDebounceListener {
            Launch.skipRechargeCenterActivity(
                requireContext(),
                "account_page"
            )
            FLog.event("account_page_click", hashMapOf("button" to "data_wallet"))
        }

        binding.gpToSubscribe.setDebounceListener {
            // Non-subscribers open the product list; null users and subscribers get no navigation,
            // but the tap is still logged.
            if (userInfo != null && !userInfo!!.isSubVip) {
                val intent = Intent(getSupportContext(), ProductListActivity::class.java)
                intent.putExtra("from_page", "profile")
                launch(getSupportContext(), ProductListActivity::class.java, intent)
            }
            FLog.event("account_page_click", hashMapOf("button" to "go_premium"))
        }

        binding.tvTerms?.let { textView ->
            textView.paintFlags =
                textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        binding.tvPrivacy?.let { textView ->
            textView.paintFlags =
                textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        // Fills the header from cached data right away instead of waiting for the flow to emit.
        PreferenceSettings.getUserInfo()?.let { updateHeader(it) }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Collection is tied to the view's lifecycleScope, so it stops when the view is destroyed.
        PreferenceSettings.userInfoFlow
            .asSharedFlow()
            .onEach(::updateHeader)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        CouponManager.appCouponFlow
            .asSharedFlow()
            .onEach { a ->
                binding.acvAssert.binding.vDot.visibility =
                    if (a?.unread == true) View.VISIBLE else View.GONE
                // Coupons that have not expired
                val count =
                    a?.coupons?.count { coupons -> coupons.coupon_status != "expired" } ?: 0
                if (count > 0) {
                    binding.acvAssert.setContent(
                        getString(R.string.account_coupon_count, count.toString()),
                        false
                    )
                } else {
                    binding.acvAssert.setContent(getString(R.string.account_coupon_count_no), false)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        if (visible) {
            FLog.event(name = "account_page_show")
        }
    }

    /**
     * Redraws the header, menus, data card and subscribe card from one user snapshot.
     */
    fun updateHeader(userInfo: UserInfo?) {
        // A null value is ignored, so the last shown user and the stored userInfo stay in place.
        if (userInfo == null) {
            return
        }
        this.userInfo = userInfo

        val visitor = userInfo.isVisitor
        val vip = userInfo.isVip
        // Log out and delete account are shown only to non-visitors.
        binding.menuLogOut.visibility = if (!visitor) View.VISIBLE else View.GONE
        binding.menuDeleteAccount.visibility = if (!visitor) View.VISIBLE else View.GONE

        if (visitor) {
            binding.ivAvatar.setImageResource(R.drawable.svg_avatar)
            binding.ivVipLogo.visibility = View.GONE
            binding.tvHello.text = getString(R.string.login)
            // Every language other than English uses the ar text; missing config shows an empty
            // line.
            val tip = if (isEnglish()) {
                ConfigManager.get_config()?.login_entrance_content_en
            } else {
                ConfigManager.get_config()?.login_entrance_content_ar
            } ?: ""
            binding.tvEmail.text = tip
        } else {
            binding.ivAvatar.setImageResource(R.drawable.svg_avatar_logined)
            val email = userInfo.email
            // A signed-in user without an email sees a prompt to complete the account instead.
            binding.tvEmail.text = if (email.isNotEmpty()) {
                email
            } else {
                getString(R.string.account_complete_info)
            }

            if (vip) {
                binding.tvHello.text = getString(R.string.hello_vip)
                binding.ivVipLogo.visibility = View.VISIBLE
            } else {
                binding.tvHello.text = getString(R.string.hello_guest)
                binding.ivVipLogo.visibility = View.GONE
            }
        }

        // VIP users see unlimited data; others see their remaining flow bytes as a formatted size.
        if (userInfo.isVip) {
            binding.acvFreeData.setContent(getString(R.string.report_data_unlimited), true)
        } else {
            binding.acvFreeData.setContent(userInfo.flowByte.toByteString(), false)
        }

        binding.gpToSubscribe.setUserStateData(userInfo)
    }
}
