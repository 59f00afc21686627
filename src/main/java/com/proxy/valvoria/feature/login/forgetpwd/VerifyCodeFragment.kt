package com.proxy.valvoria.feature.login.forgetpwd

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import coil.util.observerNonSticky
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentRegisterVerifyemailBinding
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel
import kotlinx.coroutines.Job

/** Keys of the values the reset screens hand each other through VerifyEmailModel. */
object VM {
    /** A Bundle with VerifyArgsKeys' entries for VerifyCodeFragment. */
    const val FRAGMENT_VERIFY_CODE = "fragment_verify_code"

    /** 0 while a verification runs, 1 once the e-mail is verified. */
    const val OPERATE_FINISH = "operate_finish"
}

object VerifyArgsKeys {
    const val KEY_FROM = "from"
    const val KEY_EMAIL = "email"
}

/**
 * The reset screen's wait for the e-mail link: shows the address the link went to and polls until
 * it is opened. Then it goes back to the e-mail step, which asks for the new password. A failed or
 * timed-out wait offers to send the mail again.
 */
class VerifyCodeFragment : BaseFragment<FragmentRegisterVerifyemailBinding>() {

    private val verifyViewModel: VerifyEmailModel by activityViewModels()

    private var waitJob: Job? = null
    private var from = ""
    private var email = ""

    override fun getStatusBarColorResId() = R.color.color_FAFAFA

    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(verifyViewModel)

    override fun initVariables() {
        val args = verifyViewModel[VM.FRAGMENT_VERIFY_CODE] as? Bundle
        from = args?.getString(VerifyArgsKeys.KEY_FROM) ?: ""
        email = args?.getString(VerifyArgsKeys.KEY_EMAIL) ?: ""
    }

    override fun initViews() {
        binding.tvTip1.visibility = View.GONE
        binding.agree.visibility = View.GONE
        binding.tvTip2.text = getString(R.string.verify_email_tip_2, email)
        // The button is enabled only after a failed wait, so a tap always means resend.
        binding.tvBtn.setDebounceListener {
            verifyViewModel.sendEmail { startWaiting() }
            FLog.event("reset_password_verify_click", hashMapOf("button" to "resend"))
        }
    }

    override fun loadData() {
        startWaiting()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        verifyViewModel.liveDataVerify.observerNonSticky(this) { verified ->
            if (verified) {
                verifyViewModel[VM.OPERATE_FINISH] = 1
                pop(false)
            } else {
                binding.tvVerifyTextState.setText(R.string.verify_email_state_failed)
                binding.tvVerifyTextState.setTextColor(Color.parseColor("#FF3B30"))
                binding.tvBtn.isEnabled = true
                binding.tvBtn.setText(R.string.verify_email_btn_wait_fail)
                FLog.event("reset_password_verify_show", hashMapOf("status" to "verify_failed", "from" to from))
            }
        }
    }

    private fun startWaiting() {
        binding.tvVerifyTextState.setText(R.string.verify_email_state_required)
        binding.tvVerifyTextState.setTextColor(Color.parseColor("#191C32"))
        binding.tvBtn.isEnabled = false
        binding.tvBtn.setText(R.string.verify_email_btn_waiting)
        FLog.event("reset_password_verify_show", hashMapOf("status" to "verifying", "from" to from))
        waitJob?.cancel()
        waitJob = verifyViewModel.waitVerify()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving ends the wait; the e-mail step stays as it was.
        waitJob?.cancel()
    }

    override fun onFragmentBackPressed(): Boolean = pop(false)
}
