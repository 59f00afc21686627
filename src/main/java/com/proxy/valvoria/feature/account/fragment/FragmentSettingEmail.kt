package com.proxy.valvoria.feature.account.fragment

import androidx.fragment.app.activityViewModels
import com.jalnedor.common.ui.BaseFragment
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivitySingleFragmentContainerBinding
import com.proxy.valvoria.feature.verifyemail.VerifyEmailFragment
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel

/**
 * Setting an e-mail and password on an account that has none: holds the step where they are typed
 * (FragmentSettingEmailPwd, as its child) and, once they pass its checks, sends the verification
 * mail and shows the wait for its link.
 */
class FragmentSettingEmail : BaseFragment<ActivitySingleFragmentContainerBinding>() {
    private val verifyEmailModel by activityViewModels<VerifyEmailModel>()

    override fun initViews() {
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, FragmentSettingEmailPwd())
                .commitAllowingStateLoss()
        }
    }

    /**
     * Sends the verification mail for [email] with [pwd] under the model's operation type (2, set by
     * the child); the wait page opens only when the mail went out.
     */
    fun nextBind(email: String, pwd: String) {
        verifyEmailModel.sendEmailData.apply {
            this.email = email
            this.password = pwd
        }
        verifyEmailModel.sendEmail {
            showToFragment(VerifyEmailFragment(), null)
        }
    }

    override fun onFragmentBackPressed(): Boolean {
        return pop(false)
    }
}
