/*
 * Collects an email and a password typed twice, then hands them to the enclosing
 * FragmentSettingEmail once they pass validation. Text listeners on all three fields call
 * checkBtnEnable, which only checks that each field is non-empty. The debounced confirm click then
 * checks the email format and that both passwords match before calling nextBind on the parent.
 * Both view models are activity-scoped, so their state is shared with other fragments of the same
 * activity, and initViews sets operationType on the email verification model. initViews also
 * builds the agreement line, turning its terms and privacy phrases into underlined links that open
 * web pages.
 */
package com.proxy.valvoria.feature.account.fragment

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels

import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.content
import com.jalnedor.common.utils.expand.isEmail
import com.jalnedor.common.utils.expand.toast
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentAccountSettingUserpwdBinding
import com.proxy.valvoria.feature.account.AccountSettingViewModel
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel

import com.jalnedor.common.utils.expand.languageH5Code
import com.jalnedor.common.utils.expand.setDebounceListener

class FragmentSettingEmailPwd : BaseFragment<FragmentAccountSettingUserpwdBinding>() {
    private val mViewModel: AccountSettingViewModel by activityViewModels()
    private val verifyEmailModel by activityViewModels<VerifyEmailModel>()

    /**
     * Gates the button on non-emptiness alone, so a field of only spaces counts as filled; the
     * click handler trims the email before checking its format.
     */
    private fun checkBtnEnable() {
        val email = binding.etEmail.content
        val pwd = binding.etPassword.content
        val pwdConfirm = binding.etPasswordConfirm.content
        binding.btnConfirm.isEnabled = email.isNotEmpty() && pwd.isNotEmpty() && pwdConfirm.isNotEmpty()
    }

    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel, verifyEmailModel)
    }

    override fun initViews() {
        // Each of the three listeners re-runs the check after every edit, so clearing any field
        // disables the button again.
        binding.etEmail.addTextChangedListener(afterTextChanged = {
            checkBtnEnable()
        })

        binding.etPassword.addTextChangedListener(afterTextChanged = {
            checkBtnEnable()
        })
        binding.etPasswordConfirm.addTextChangedListener(afterTextChanged = {
            checkBtnEnable()
        })

        // Both password fields start masked until their checkbox is ticked.
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.cbPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onClick(buttonView)
            binding.etPassword.transformationMethod = if (isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // Swapping the transformation method can move the cursor, so it is placed back at the
            // end of the text.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        binding.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.cbPasswordConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onClick(buttonView)
            binding.etPasswordConfirm.transformationMethod = if (isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            binding.etPasswordConfirm.setSelection(binding.etPasswordConfirm.text.length)
        }

        binding.btnConfirm.setDebounceListener {
            // The trimmed email is used both for the format check and as the value passed on to
            // nextBind.
            val email = binding.etEmail.content.trim()
            if (!email.isEmail()) {
                toast(R.string.forget_password_tips_00)
                return@setDebounceListener
            }

            // Passwords are compared untrimmed and exactly, so "abc" and "abc " are rejected as a
            // mismatch.
            val pwd = binding.etPassword.content
            val pwdConfirm = binding.etPasswordConfirm.content
            if (pwd != pwdConfirm) {
                toast(R.string.forget_password_tips_3)
                return@setDebounceListener
            }

            // The values go on only when the parent is a FragmentSettingEmail; under any other
            // parent, a valid click does nothing.
            val parent = parentFragment
            if (parent != null && parent is FragmentSettingEmail) {
                // pwdConfirm equals pwd at this point, so either value could be passed.
                parent.nextBind(email, pwdConfirm)
            }
        }

        showEditSoftInput(binding.etEmail)


        // The link phrases are found inside the template by text, so they must appear verbatim in
        // the same locale's template.
        val termsOfUse = getString(R.string.login_agreement_template)
        val termsIndex = getString(R.string.login_agreement_terms_of_use)

        val privacy = getString(R.string.login_agreement_privacy_policy)

        val agreementSpannableString = SpannableString(termsOfUse)
        val privacyClickStr = object : ClickableSpan() {
            override fun onClick(view: View) {
                Launch.skipWebViewActivity(
                    requireContext(),
                    "https://app-site.example/${languageH5Code}/privacy.html?timestamp=" + System.currentTimeMillis(),
                    ""
                )
            }

            // super is not called, so the default link colour is not applied; colour comes from
            // the ForegroundColorSpan and only the underline is set here.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val termsClickStr = object : ClickableSpan() {
            override fun onClick(view: View) {
                Launch.skipWebViewActivity(
                    requireContext(),
                    "https://app-site.example/${languageH5Code}/termsofuse.html?timestamp=" + System.currentTimeMillis(),
                    ""
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // Two span objects are needed because one span instance can occupy only one range in a
        // Spannable; setting it again would move it.
        val termsTextColor = ForegroundColorSpan(Color.parseColor("#CC499DFF"))
        val privacyTextColor = ForegroundColorSpan(Color.parseColor("#CC499DFF"))

        // indexOf returns the first match, or -1 when the phrase is missing, in which case that
        // link is skipped.
        val termsIndexStart = termsOfUse.indexOf(termsIndex)
        val privacyIndexStart = termsOfUse.indexOf(privacy)

        if (termsIndexStart >= 0) {
            agreementSpannableString.setSpan(
                termsClickStr, termsIndexStart, termsIndexStart + termsIndex.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            agreementSpannableString.setSpan(
                termsTextColor, termsIndexStart, termsIndexStart + termsIndex.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (privacyIndexStart >= 0) {
            agreementSpannableString.setSpan(
                privacyClickStr, privacyIndexStart, privacyIndexStart + privacy.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            agreementSpannableString.setSpan(
                privacyTextColor, privacyIndexStart, privacyIndexStart + privacy.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        binding.agree.movementMethod = LinkMovementMethod.getInstance()
        binding.agree.text = agreementSpannableString

        verifyEmailModel.operationType = 2
    }

    override fun onFragmentBackPressed(): Boolean {
        return pop(false)
    }


}
