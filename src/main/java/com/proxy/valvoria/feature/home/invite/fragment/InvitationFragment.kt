/*
 * Shows the invitation page: a promo line with a highlighted free-data amount, the user's invite
 * code, the data earned through invites, and buttons to copy the code, share it or open the invite
 * list. Visitors get a login prompt from the list and share buttons. For signed-in users, and
 * after any later login event, the code is requested through the shared view model. Its result
 * fills the code, the earned amount and the page-show analytics event. initViews reads the red-dot
 * flag from config before marking the invite list as displayed there.
 */
package com.proxy.valvoria.feature.home.invite.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import coil.util.getAppContext
import coil.util.launch
import coil.util.observerNonSticky

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.config.ConfigManager
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LoginEvent
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.toByteString
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.BaselineShiftSpan
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.FragmentInvitationBinding
import com.proxy.valvoria.feature.home.invite.InvitationViewModel
import com.proxy.valvoria.feature.home.invite.InviteListActivity
import com.proxy.valvoria.util.AuthTarget
import com.proxy.valvoria.util.LauncherHelper

/**
 * 邀请码
 */
class InvitationFragment : BaseFragment<FragmentInvitationBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares the view model and its inviteCode
     * LiveData with the activity.
     */
    val mViewModel: InvitationViewModel by activityViewModels()

    /**
     * Holds the "----" placeholder until a code arrives; if none does, share and copy for
     * signed-in users use this placeholder.
     */
    lateinit var inviteCode: String
    /**
     * True only when config said the invite list had not yet been displayed; reported as red_dot
     * in the page-show event.
     */
    var isRedDot: Boolean = false

    /**
     * Built on the first call to showToLoginDialog and reused after that, so repeated taps do not
     * create new dialogs.
     */
    var toLoginDialog: ConfirmDialog? = null

    init {
        inviteCode = "----"
    }

    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(mViewModel)

    override fun initViews() {

        val codePlaceHolder = "2GB"
        val freeData = getString(R.string.invite_free_data, codePlaceHolder)
        val spannableString = SpannableString(freeData)
        // If the formatted resource text does not contain "2GB", indexOf gives -1 and the colour
        // span is skipped.
        val start = freeData.indexOf(codePlaceHolder)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_18DAA3))
        if (start >= 0) {
            spannableString.setSpan(
                colorSpan,
                start, start + codePlaceHolder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvGetFree.text = spannableString

        binding.tvCode.text = inviteCode
        binding.tvInviteList.setDebounceListener {
            // With no stored user, the tap does nothing at all, and the analytics event below is
            // not logged either.
            val userInfo = PreferenceSettings.getUserInfo() ?: return@setDebounceListener
            if (userInfo.isVisitor) {
                showToLoginDialog()
            } else {
                val intent =
                    Intent(requireContext(), InviteListActivity::class.java).putExtra("from", "from_home")
                requireContext().launch(InviteListActivity::class.java, intent)
            }
            FLog.event("invitation_page_click",
                hashMapOf("button" to "invitation_result"))
        }
        binding.ivCopyCode.setDebounceListener {
            val userInfo = PreferenceSettings.getUserInfo()
            // Unlike the list and share buttons, a visitor tap here is silently ignored, with no
            // login prompt.
            if (userInfo != null && !userInfo.isVisitor) {
                val cmb = getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("label", inviteCode))
            }
        }
        binding.btnConfirm.setDebounceListener {
            val userInfo = PreferenceSettings.getUserInfo() ?: return@setDebounceListener
            if (userInfo.isVisitor) {
                showToLoginDialog()
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                val link = "https://invite.example"
                // The format arguments are the invite code twice, then the link.
                val startText = this.resources.getString(R.string.invite_share_text, inviteCode, inviteCode, link)
                intent.putExtra(Intent.EXTRA_TEXT, startText)
                val chooser = Intent.createChooser(intent, "")
                startActivity(chooser)
            }
            FLog.event("invitation_page_click",
                hashMapOf("button" to "share_link"))
        }
        // Shows a "-GB" placeholder until the real earned amount arrives from the observer.
        formatGotData("-GB")

        val config = ConfigManager.get_config()
        // A missing config or flag counts as already displayed. For example, invite_list_displayed
        // = false gives isRedDot = true.
        isRedDot = !(config?.invite_list_displayed ?: true)
        //配置信息
        val configNew = ConfigManager.get_config()
        configNew?.let {
            val userInfo = PreferenceSettings.getUserInfo()
            if(userInfo?.isVisitor == true){
                // Only guests get this unread flag stored.
                getGlobalKV().putBoolean("key_un_read_guest_invite",true)
            }
            it.invite_list_displayed = true
        }
        // Written back even when configNew is null.
        ConfigManager.set_config(configNew)
    }

    override fun loadData() {
        val userInfo = PreferenceSettings.getUserInfo()
        // Signed-in users send their page-show event from the inviteCode observer once the request
        // returns.
        if (userInfo != null && !userInfo.isVisitor) {
            mViewModel.getInvitationCode()
        } else {
            //游客或未登录
            binding.btnConfirm.isEnabled = true
            pageShowEvent(false)
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.inviteCode.observe(this) {
            // A null code from the server keeps the current value, which is the placeholder or an
            // earlier code.
            inviteCode = it.invite_code ?: inviteCode
            binding.tvCode.text = inviteCode
            binding.ivCopyCode.visibility = View.VISIBLE
            binding.btnConfirm.isEnabled = true
            // A non-zero total goes through toByteString; null and zero skip it.
            val gotData: String = when (val amount = it.total_offer) {
                // A null or zero total shows "0 GB".
                null, 0L -> {"0 GB"}
                else -> { amount.toByteString() }
            }
            formatGotData(gotData)
            pageShowEvent(it.has_invite_other)
        }

        //监听登录完成通知
        LiveDataBus.getLiveData(LoginEvent::class.java).observerNonSticky(this) {
            //请求邀请码
            mViewModel.getInvitationCode()
        }
    }


    /**
     * Bolds gotData, sizes it to 14 dp and shifts its baseline. It finds gotData inside the
     * formatted string with indexOf, so it relies on the resource text containing gotData
     * unchanged.
     */
    fun formatGotData(gotData: String) {
        val str = getString(R.string.invite_got_free_data, gotData)
        val spannableString = SpannableStringBuilder(str)
        with(str.indexOf(gotData)) {
            spannableString.setSpan(//加粗
                StyleSpan(Typeface.BOLD),
                this,
                this + gotData.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(14, true),
                this,
                this + gotData.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )//调整字号大小

            val sp12 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                getAppContext().resources.displayMetrics
            ).toInt()

            val sp14 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                getAppContext().resources.displayMetrics
            ).toInt()

            // The shift is half the pixel gap between 14 sp and 12 sp. For example, at a scaled
            // density of 3: (42 - 36) / 2 = 3f.
            val baselineShift = ((sp14 - sp12).toFloat()) / 2

            spannableString.setSpan(//调整间距
                BaselineShiftSpan(baselineShift),
                this,
                this + gotData.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvGotData.text = spannableString
        }
    }

    fun pageShowEvent(success: Boolean?){
        // For example, isRedDot = true and success = null give red_dot "1" and invitation_success
        // "0".
        val isReddot = if(isRedDot) 1 else 0
        val inviteSuccess = if (success==true) 1 else 0
        val eventParams = hashMapOf(
            "red_dot" to isReddot.toString(),
            "invitation_success" to inviteSuccess.toString()
        )
        FLog.event("invitation_page_show", eventParams)
    }

    fun showToLoginDialog() {
        if (toLoginDialog == null) {
            toLoginDialog = ConfirmDialog(
                requireContext(),
                ConfirmData(
                    rightBtnResId = com.proxy.valvoria.R.string.login,
                    subtitleResId = com.proxy.valvoria.R.string.invite_login_for_code
                ),
            )
        }
        // The callbacks are reassigned on every call. Confirm opens login with
        // "Invitation_page_login" as the source, and cancel does nothing.
        toLoginDialog?.onConfirm = {
            LauncherHelper.launchAuthentication(requireContext(), AuthTarget.Login, "Invitation_page_login")
        }
        toLoginDialog?.onCancel = {
        }
        toLoginDialog?.show()
        // Logged each time the dialog is shown, including repeat showings of the same dialog.
        FLog.event(
            "guide_registration_popup_show",
            hashMapOf(
                "from" to "Invitation_page",
            ))
    }
}
