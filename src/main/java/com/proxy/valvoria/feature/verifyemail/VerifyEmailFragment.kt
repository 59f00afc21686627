/*
 * Runs an email verification screen used by both the register and forgot-password flows, holding
 * the UI in one of three states: waiting, succeeded or failed. startWaiting enters the waiting
 * state and starts polling through the activity-scoped VerifyEmailModel's waitVerify, keeping the
 * returned Job so a resend or view teardown can cancel it. Each result from liveDataVerify sets
 * isWaiting and verifySuccess and restyles the status text and button. Those two flags then decide
 * what the button click and the back press do. Every state change also logs an analytics event
 * whose name depends on verifyType.
 */
package com.proxy.valvoria.feature.verifyemail

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import coil.util.observerNonSticky
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.languageH5Code
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ExitVerifyData
import com.proxy.valvoria.custome.dialog.ExitVerifyEmailDialog
import com.proxy.valvoria.databinding.FragmentRegisterVerifyemailBinding
import com.proxy.valvoria.feature.login.LoginFromPageDelegate
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdEmailFragment
import com.proxy.valvoria.feature.router.Launch
import kotlinx.coroutines.Job

open class VerifyEmailFragment : BaseFragment<FragmentRegisterVerifyemailBinding>(),
    LoginFromPageDelegate {

    /**
     * activityViewModels scopes the model to the host activity, so operationType and sendEmailData
     * set by an earlier screen in the same activity are readable here.
     */
    private val mViewModel: VerifyEmailModel by activityViewModels<VerifyEmailModel>()

    private var waitJob: Job? = null
    private var exitVerifyDialog: ExitVerifyEmailDialog? = null
    /**
     * Starts true, so a back press before any verification result arrives shows the exit dialog
     * rather than popping.
     */
    private var isWaiting = true
    private var verifySuccess = false
    /**
     * Stays 1 until initViews copies the model's operationType, so anything that branches on it
     * before then treats the flow as registration.
     */
    private var verifyType = 1 // 1：注册  3：忘记密码

    private var loginFromPage: String = FROM_HOME


    private val colorTextWaiting = Color.parseColor("#191C32")
    private val colorTextWaitSuccess = Color.parseColor("#18DAA3")
    private val colorTextWaitFail: Int = Color.parseColor("#FF3B30")

    override fun fromPage(): String = loginFromPage

    override fun getViewModels(): ArrayList<BaseViewModel>? = arrayListOf(mViewModel)

    override fun getStatusBarColorResId(): Int = R.color.color_FAFAFA

    override fun initVariables() {
        //来自的页面
        val from = requireActivity().intent.getStringExtra(FROM)
        // Falls back to FROM_HOME when the launching intent has no "from" extra.
        loginFromPage = from ?: FROM_HOME
    }

    override fun initViews() {
        verifyType = mViewModel.operationType
        if (verifyType == OT_FORGOT_PWD) {
            binding.tvTip1.visibility = View.GONE
        }

        binding.tvTip2.text =
            getString(R.string.verify_email_tip_2, mViewModel.sendEmailData.email)

        // The button has three roles. After success it finishes the flow, and after failure it
        // resends the email. While waiting it is disabled, and the isWaiting check also turns any
        // click into a no-op.
        binding.tvBtn.setDebounceListener {
            if (verifySuccess) {
                finishVerify()
            } else {
                if (!isWaiting) {//重新发送
                    // Waiting restarts only through the callback handed to sendEmail. The resend
                    // click is logged right after the request call, whatever that callback later
                    // does.
                    mViewModel.sendEmail {
                        startWaiting()
                    }
                    if (verifyType == OT_REGISTER) {
                        FLog.event("register_verification_page_click",
                            hashMapOf("button" to "resend"))
                    } else if (verifyType == OT_FORGOT_PWD) {
                        FLog.event("reset_password_verify_click",
                            hashMapOf("button" to "resend"))
                    }
                }
            }
        }

        if (verifyType == OT_FORGOT_PWD) {
            //忘记密码
            binding.agree.visibility = View.GONE
        } else {
            //下方带隐私协议的tip
            val msg: String = getString(R.string.login_agreement_template)
            val terms: String = getString(R.string.login_agreement_terms_of_use)
            val text: String = getString(R.string.login_agreement_privacy_policy)
            // Wraps the agreement template in a SpannableString so the terms and privacy phrases
            // inside it can carry click and colour spans.
            val str = SpannableString(msg)

            val clickToTerms: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the page in a web view with the app's language code in the path. The
                    // current time as a query parameter makes the address differ on every click.
                    Launch.skipWebViewActivity(
                        context = getSupportContext(),
                        "https://vpnservice.example/${languageH5Code}/termsofuse.html?timestamp=${System.currentTimeMillis()}",
                        "")
                }

                // Overriding without calling super drops the default link colour and keeps only
                // the underline. The colour comes from termsSpan instead.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }

            val clickToPolicy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Launch.skipWebViewActivity(
                        context = getSupportContext(),
                        "https://vpnservice.example/${languageH5Code}/privacy.html?timestamp=${System.currentTimeMillis()}",
                        "")
                }

                // Same as the terms span: underline only, with the colour supplied by policySpan.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }

            val termsSpan = ForegroundColorSpan(Color.parseColor("#CC499DFF"))
            val policySpan = ForegroundColorSpan(Color.parseColor("#CC499DFF"))

            // indexOf gives the first occurrence, or -1 when the localized template lacks the
            // phrase. In that case the guard below skips the spans. Example: a phrase found at 11
            // with length 12 gets spans over 11 until 23.
            val start1 = msg.indexOf(terms)
            val start2 = msg.indexOf(text)

            if (start1 > 0) {
                str.setSpan(clickToTerms, start1, start1 + terms.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(termsSpan, start1, start1 + terms.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            if (start2 > 0) {
                str.setSpan(clickToPolicy, start2, start2 + text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(policySpan, start2, start2 + text.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // LinkMovementMethod routes taps to the ClickableSpans; without it their onClick never
            // runs.
            binding.agree.movementMethod = LinkMovementMethod.getInstance()
            binding.agree.text = str
        }
    }


    override fun loadData() {
        startWaiting()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // true moves to the success state and false to the failed state. Both clear isWaiting, so
        // a back press no longer opens the exit dialog.
        mViewModel.liveDataVerify.observerNonSticky(this) {
            if (it) {
                isWaiting = false
                verifySuccess = true
                binding.tvVerifyTextState.text =
                    getResources().getString(R.string.verify_email_state_success)

                binding.tvVerifyTextState.setTextColor(colorTextWaitSuccess)
                binding.tvBtn.isEnabled = true
                binding.tvBtn.text = getResources().getString(R.string.verify_email_btn_wait_success)
                // The forgot-password flow leaves the screen as soon as verification succeeds
                // instead of waiting for the button.
                if (verifyType == OT_FORGOT_PWD) {
                    pop(false)
                }
                if (verifyType == OT_REGISTER) {
                    FLog.event("register_verification_page_show",
                        hashMapOf("status" to "verify_success"))
                }
            } else {
                isWaiting = false
                verifySuccess = false

                binding.tvVerifyTextState.text =
                    getResources().getString(R.string.verify_email_state_failed)

                binding.tvVerifyTextState.setTextColor(colorTextWaitFail)
                binding.tvBtn.isEnabled = true
                binding.tvBtn.text = getResources().getString(R.string.verify_email_btn_wait_fail)
                if (verifyType == OT_REGISTER) {
                    FLog.event("register_verification_page_show",
                        hashMapOf("status" to VERIFY_FAILED))
                } else if (verifyType == OT_FORGOT_PWD) {
                    FLog.event("reset_password_verify_show",
                        hashMapOf("status" to VERIFY_FAILED,
                            "from" to ForgetPwdEmailFragment.FROM))
                }
            }
        }
    }

    /**
     * Puts the screen back into the waiting state and disables the button, then logs the verifying
     * event. It cancels any earlier polling job before storing the new one, so this fragment
     * tracks only one waitVerify job at a time.
     */
    private fun startWaiting() {
        isWaiting = true
        binding.tvVerifyTextState.text =
            getResources().getString(R.string.verify_email_state_required)

        binding.tvVerifyTextState.setTextColor(colorTextWaiting)

        binding.tvBtn.isEnabled = false
        binding.tvBtn.text = getResources().getString(R.string.verify_email_btn_waiting)

        if (verifyType == OT_REGISTER) {
            FLog.event("register_verification_page_show",
                hashMapOf("status" to VERIFYING))
        } else if (verifyType == OT_FORGOT_PWD) {
            FLog.event("reset_password_verify_show",
                hashMapOf("status" to VERIFYING,
                    "from" to ForgetPwdEmailFragment.FROM))
        }
        //开始等待验证

        waitJob?.cancel()
        waitJob = mViewModel.waitVerify()
    }

    /**
     * Cancels polling when the view is torn down, because the verification observer writes to
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        waitJob?.cancel()
    }

    override fun onFragmentVisibilityChanged(visible: Boolean) {}

    /**
     * Returns true when the press is consumed here. While waiting it shows a confirmation dialog,
     * and after success it finishes the flow. Otherwise it returns whatever pop reports.
     */
    override fun onFragmentBackPressed(): Boolean {
        if (isWaiting) { //处于验证等待状态中。。。
            // The dialog is built once and reused on later presses. onConfirm is reassigned on
            // every press.
            if (exitVerifyDialog == null) {
                exitVerifyDialog = ExitVerifyEmailDialog(requireContext(),
                    ExitVerifyData().apply {
                        titleResId = 0
                        subtitleResId = R.string.dialog_back_up_verify
                        leftBtnResId = R.string.verify_dialog_btn_exit
                        rightBtnResId = R.string.verify_dialog_btn_stay
                    })
            }
            exitVerifyDialog?.onConfirm = { pop(false) }
            exitVerifyDialog?.show()
            return true
        } else if (verifySuccess) {
            finishVerify()
            return true
        } else {
            return pop(false)
        }
    }

    /**
     * Registration hands off to doOnRegisterSuccess. The other branch copies the sent email into
     * the cached user info, using an empty string when the email is null, then writes it back and
     * closes the activity. If no user info is cached, null is written back and the email is not
     * stored.
     */
    private fun finishVerify() {
        if (verifyType == OT_REGISTER) {
            doOnRegisterSuccess()
            if (verifyType == OT_REGISTER) {
                FLog.event("register_verification_page_click",
                    hashMapOf("button" to "finish"))
            }
        } else {
            val userInfo: UserInfo? = PreferenceSettings.userInfo?.also {
                it.email = mViewModel.sendEmailData.email ?: ""
            }
            PreferenceSettings.userInfo = userInfo
            activity?.finish()
        }
    }

    /**
     * OT_REGISTER and OT_FORGOT_PWD are compared against the model's operationType. VERIFYING and
     * VERIFY_FAILED are the status values sent with the show events.
     */
    companion object {
        private const val FROM = "from"
        private const val FROM_HOME = "from_home"
        private const val OT_REGISTER = 1
        private const val OT_FORGOT_PWD = 3
        private const val VERIFYING = "verifying"
        private const val VERIFY_FAILED = "verify_failed"
    }
}
