/*
 * Account settings screen that shows the user-name, password and linked-account rows and reacts to
 * taps on them. Taps first check the stored user info: visitors, or a missing user, close the
 * screen, and an account with an empty e-mail is sent to AccountSettingUserPwdActivity. The linked
 * row toggles binding through mViewModel, fetching the bind info first if none is cached.
 * Observers started in observeLiveData keep the loading indicator, the link text and the row
 * arrows in step with the view model and with PreferenceSettings.userInfoFlow.
 */
package com.proxy.valvoria.feature.account

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coil.util.launch
import coil.util.observerNonSticky
import coil.util.setStatusBarLightMode
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.UserExtraInfo
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.utils.expand.toast
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.ActivityAccountSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.touchSizeChange
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class AccountSettingActivity :
    Hilt_AccountSettingActivity<ActivityAccountSettingBinding>() {

    val mViewModel: AccountSettingViewModel by viewModels()
    /**
     * Built on the first tap that needs it and reused afterwards, so its confirm callback is fixed
     * at creation.
     */
    var confirmDialog: ConfirmDialog? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        //设置浅色状态栏
        setStatusBarLightMode()
        binding.cvUserName.touchSizeChange()
        binding.cvUserPwd.touchSizeChange()
        binding.cvLinkedGoogle.touchSizeChange()
        // When the account already has an e-mail, a tap does nothing, because neither branch runs.
        binding.cvUserName.setDebounceListener {
            val userInfo = PreferenceSettings.userInfo
            if (userInfo == null || userInfo.isVisitor) {
                finish()
                return@setDebounceListener
            }
            if (userInfo.email.isEmpty()) {
                launch(
                    AccountSettingUserPwdActivity::class.java,
                    Intent(
                        this,
                        AccountSettingUserPwdActivity::class.java
                    )
                )
            }
        }
        // Forwards to the user-name row, so both rows follow the same visitor and empty-e-mail
        // checks.
        binding.cvUserPwd.setDebounceListener {
            binding.cvUserName.performClick()
        }

        // Runs the same visitor check as the user-name row, then requires an e-mail before any
        // bind or unbind is tried.
        binding.cvLinkedGoogle.setDebounceListener {
            val userInfo = PreferenceSettings.userInfo
            if (userInfo == null || userInfo.isVisitor) {
                finish()
                return@setDebounceListener
            }
            if (userInfo.email.isEmpty()) {
                launch(
                    AccountSettingUserPwdActivity::class.java,
                    Intent(
                        this,
                        AccountSettingUserPwdActivity::class.java
                    )
                )
                // The toast is posted 300 ms after the launch call, so it is shown after the
                // activity start has been requested.
                MainHandler.postDelay({
                    toast(getString(R.string.setting_account_toast_complete_account))
                }, 300L)
                return@setDebounceListener
            }
            val info = mViewModel.bindInfo.value
            if (info == null) {
                // Fetch the bind info first, then toggle with the fresh result
                mViewModel.getBindInfo { toggleBind(it) }
                return@setDebounceListener
            }
            toggleBind(info)
        }
    }

    override fun loadData() {
        mViewModel.getBindInfo()
    }

    /**
     * If bind_other_site_list contains 2, the user is asked to confirm and then unbindGoogle runs;
     * otherwise bindGoogle starts at once. A null list takes the bind path, since the safe call
     * yields null, which is not equal to true.
     */
    private fun toggleBind(info: UserExtraInfo) {
        if (info.bind_other_site_list?.contains(2) == true) {
            if (confirmDialog == null) {
                confirmDialog = ConfirmDialog(this, ConfirmData(
                    R.string.setting_account_unlink_dialog_title,
                    R.string.setting_account_unlink_dialog_description
                ), onConfirm = {
                    mViewModel.unbindGoogle()
                })
            }
            confirmDialog?.show()
            return
        }
        mViewModel.bindGoogle(this)
    }

    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(mViewModel)

    /**
     * The observers react to later emissions from the view model and to userInfoFlow; they do not
     * change any stored state.
     */
    override fun observeLiveData() {
        super.observeLiveData()
        // Only Loading shows the progress bar; every other state brings the status text back.
        mViewModel.bindInfoState.observerNonSticky(this) {
            when (it) {
                BindInfoState.Loading -> {
                    binding.tvLinkGoogleState.visibility = View.GONE
                    binding.pbGoogleStateLoading.visibility = View.VISIBLE
                }

                else -> {
                    binding.tvLinkGoogleState.visibility = View.VISIBLE
                    binding.pbGoogleStateLoading.visibility = View.GONE
                }
            }
        }
        mViewModel.bindInfo.observerNonSticky(this) {
            // Both branches set the same colour, so only the text tells linked from not set. Null
            // info also shows "not set".
            if (it?.bind_other_site_list?.contains(2) == true) {
                binding.tvLinkGoogleState.text = getString(R.string.setting_account_state_linked)
                binding.tvLinkGoogleState.setTextColor(resources.getColor(R.color.color_158BE4))
            } else {
                binding.tvLinkGoogleState.text = getString(R.string.setting_account_state_not_set)
                binding.tvLinkGoogleState.setTextColor(resources.getColor(R.color.color_158BE4))
            }
        }

        // The flow is collected in lifecycleScope, so collection ends when the activity is
        // destroyed; a visitor emission closes the screen.
        PreferenceSettings.userInfoFlow.asSharedFlow().onEach {
            if (it.isVisitor) {
                finish()
                return@onEach
            }
            // With no e-mail, the state texts are hidden and the arrows show that the rows can be
            // tapped for setup.
            if (it.email.isEmpty()) {
                binding.tvUserNameState.visibility = View.GONE
                binding.tvPwdState.visibility = View.GONE
                binding.ivUnArrow.visibility = View.VISIBLE
                binding.ivPwdArrow.visibility = View.VISIBLE
            } else {
                binding.tvUserNameState.visibility = View.VISIBLE
                binding.tvPwdState.visibility = View.VISIBLE
                binding.ivUnArrow.visibility = View.GONE
                binding.ivPwdArrow.visibility = View.GONE
            }
        }.launchIn(lifecycleScope)
    }
}
