/*
 * Lets the user type an invitation code into an OTP field and redeem it through the
 * InvitationViewModel shared with the activity. Completing the OTP stores the code and enables the
 * confirm button. A click then does one of three things: it posts goInviteLiveData when already
 * invited, asks visitors to log in, or calls verifyCode. Results from verifyRes and inviteCode set
 * hasBeenInvited before calling invitedState, which redraws the screen from that flag. A
 * verification result also shows a gift dialog, refetches the invitation code and requests
 * coupons.
 */
package com.proxy.valvoria.feature.home.invite.fragment

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import coil.util.observerNonSticky

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.launch
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.custome.dialog.GiftData
import com.proxy.valvoria.custome.dialog.InviteGiftDialog
import com.proxy.valvoria.databinding.FragmentVerificationBinding
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.home.invite.InvitationViewModel

import `in`.aabhasjindal.otptextview.OTPListener

class VerificationFragment : BaseFragment<FragmentVerificationBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData.
     */
    private val mViewModel: InvitationViewModel by activityViewModels()
    /**
     * Set only from view-model results and false until one arrives; it decides what the confirm
     * button does and how invitedState draws the screen.
     */
    private var hasBeenInvited = false
    private var inviteCode = ""
    /**
     * Inserted into the string resources and coloured by showFreeData.
     */
    private val receiveData = "2GB"
    /**
     * Built on the first visitor click and reused on later clicks.
     */
    private var toLoginDialog: ConfirmDialog? = null
    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(mViewModel)

    override fun initViews() {
        binding.otpCode.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {

            }

            override fun onOTPComplete(otp: String) {
                // This stored value is what verifyCode sends later.
                inviteCode = otp
                binding.btnConfirm.setEnabled(true)

            }
        })
        binding.btnConfirm.setDebounceListener {
            if (hasBeenInvited) {
                mViewModel.goInviteLiveData.postValue(Any())
            } else {
                val userInfo = PreferenceSettings.getUserInfo()
                // With no cached user info the click does nothing, not even the click event.
                userInfo ?: return@setDebounceListener
                if (userInfo.isVisitor){
                    if (toLoginDialog == null) {
                        toLoginDialog = ConfirmDialog(
                            requireContext(),
                            ConfirmData(
                                subtitleResId = R.string.invite_login_for_verify,
                                rightBtnResId = R.string.login
                            )
                        )
                    }
                    // Callbacks are reassigned on each click; confirming finishes the hosting
                    // activity.
                    toLoginDialog?.onConfirm = {
                        requireActivity().finish()
                    }
                    toLoginDialog?.onCancel = {

                    }
                    toLoginDialog?.show()

                    FLog.event("guide_registration_popup_show", hashMapOf("from" to "verification_page"))
                }else{
                    mViewModel.verifyCode(inviteCode)
                }
                // Logged for both visitors and logged-in users, but not in the already-invited
                // branch.
                FLog.event("verification_page_click", hashMapOf("button" to "verification_code"))
            }
        }
        val userInfo = PreferenceSettings.getUserInfo()
        // Only visitors get the editable OTP state here; for others the screen is set up when
        // inviteCode delivers a result.
        if (userInfo != null && userInfo.isVisitor){
            hasBeenInvited =false
            invitedState()
        }

        FLog.event("verification_page_show")

    }

    private fun invitedState() {
        if (hasBeenInvited) {
            binding.tvOnlyOnce.visibility = View.GONE
            binding.otpCode.visibility = View.GONE
            showFreeData(R.string.invite_verify_already_receive)
            binding.btnConfirm.text = getString(R.string.invite_verify_finished)
            binding.btnConfirm.isEnabled = true
        } else {
            binding.otpCode.setOTPEnable(true)
            binding.otpCode.otpChildEditText?.requestFocus()
            showEditSoftInput(binding.otpCode.otpChildEditText)
            showFreeData(R.string.invite_verify_receive)
        }
    }

    private fun showFreeData(@StringRes id: Int) {
        val spannableString =
            getString(id, receiveData).let { text ->
                SpannableString(text).apply {
                    // If the formatted text does not contain receiveData, start is -1 and no
                    // colour span is applied.
                    val start = text.indexOf(receiveData)
                    val span = ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_18DAA3
                        )
                    )
                    if (start >= 0) {
                        setSpan(
                            span, start, start + receiveData.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        binding.tvUpon.text = spannableString
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.verifyRes.observerNonSticky(this) {
            // Clears the entered code so the same OTP is not left in the field after a result.
            binding.otpCode.setOTP("")
            // A null flag counts as not invited.
            hasBeenInvited = it.has_been_invited ?: false
            InviteGiftDialog(requireContext(), GiftData().apply {
                giftCoupons = it.coupons?.let { coupons -> ArrayList(coupons) }
                this.leftBtnResId = R.string.invite_verify_dialog_confirm
            }).apply {
                onUse = {
                    val intent = Intent(requireContext(), AssetCenterActivity::class.java)
                    launch(requireContext(), AssetCenterActivity::class.java, intent)
                }
            }.show()
            // Redraws with the new flag, hiding the OTP input if the user is now marked invited.
            invitedState()
            // Refetching lets the inviteCode observer apply the server's invited state again.
            mViewModel.getInvitationCode()
            CouponManager.requestCoupons()
        }
        mViewModel.inviteCode.observe(this) {
            hasBeenInvited = it.has_been_invited ?: false
            invitedState()
        }
    }
}
