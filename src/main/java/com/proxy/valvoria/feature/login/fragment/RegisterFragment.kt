/*
 * Runs the sign-up screen, which takes an email, a password and a password confirmation. The
 * confirm button is enabled only when all three fields have text. A click then checks, in order,
 * the email format, both password formats, and that the two passwords match. If all checks pass,
 * the email and password go into an activity-scoped VerifyEmailModel and an email send is
 * requested, with navigation to VerifyEmailFragment left to its callback. The same setup also
 * builds a tappable sign-in link and tappable terms and privacy phrases as spans inside localized
 * strings.
 */
package com.proxy.valvoria.feature.login.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.*
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentRegisterBinding
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.feature.verifyemail.VerifyEmailFragment
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel

class RegisterFragment : BaseFragment<FragmentRegisterBinding>() {
    /**
     * Scoped to the host activity, so any fragment of that activity asking for VerifyEmailModel
     * this way gets this same instance and the data written into it.
     */
    private val verifyViewModel by activityViewModels<VerifyEmailModel>()
    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf<BaseViewModel>(verifyViewModel)

    override fun getStatusBarColorResId(): Int = R.color.color_FAFAFA

    override fun onFragmentBackPressed(): Boolean {
        return pop(false)
    }

    override fun onFragmentVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            FLog.event("register_page_show")
        }
    }

    override fun initViews() {
        binding.ivClose.setDebounceListener {
            activity?.onBackPressed()
            FLog.event(
                "register_page_click",
                hashMapOf("button" to "cancel")
            )
        }

        // All three text listeners recompute the same rule from every field's current content, so
        // an edit in any one field keeps the button in step. For example, email "a" with both
        // passwords empty leaves the button disabled.
        binding.etEmail.addTextChangedListener {
            val email = binding.etEmail.content
            val password = binding.etPassword.content
            val confirmPswd = binding.etPasswordConfirm.content
            binding.btnConfirm.isEnabled =
                (email.isNotEmpty()) and (password.isNotEmpty()) and (confirmPswd.isNotEmpty())
        }
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and cursor handling after the delete button is shown.
        binding.etEmail.setOnTouchListener { v, _ ->
            binding.etEmail.showDeleteButton()
            false
        }

        binding.etPassword.addTextChangedListener {
            val email = binding.etEmail.content
            val password = binding.etPassword.content
            val confirmPswd = binding.etPasswordConfirm.content
            binding.btnConfirm.isEnabled =
                (email.isNotEmpty()) and (password.isNotEmpty()) and (confirmPswd.isNotEmpty())
        }
        binding.etPassword.setOnTouchListener { v, _ ->
            binding.etPassword.showDeleteButton()
            false
        }

        binding.etPasswordConfirm.addTextChangedListener {
            val email = binding.etEmail.content
            val password = binding.etPassword.content
            val confirmPswd = binding.etPasswordConfirm.content
            binding.btnConfirm.isEnabled =
                (email.isNotEmpty()) and (password.isNotEmpty()) and (confirmPswd.isNotEmpty())
        }
        binding.etPasswordConfirm.setOnTouchListener { v, _ ->
            binding.etPasswordConfirm.showDeleteButton()
            false
        }

        // The field starts masked, and the checkbox below switches between plain and masked text.
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.cbPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onClick(buttonView)
            binding.etPassword.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()//选择状态 显示明文--设置为可见的密码
            // Swapping the transformation method can move the cursor, so it is put back after the
            // last character.
            binding.etPassword.setSelection(binding.etPassword.text.length)//设置光标位置
        }

        binding.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.cbPasswordConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onClick(buttonView)
            binding.etPasswordConfirm.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()//选择状态 显示明文--设置为可见的密码
            binding.etPasswordConfirm.setSelection(binding.etPasswordConfirm.text.length)//设置光标位置
        }

        // Only the first failing check shows a toast. The password check uses a non-short-circuit
        // or, so both fields are tested, and a mismatch is reported only when both pass
        // isPassword.
        binding.btnConfirm.setDebounceListener {
            val email = binding.etEmail.content
            val password = binding.etPassword.content
            val confirmPswd = binding.etPasswordConfirm.content
            if (email.isEmail().not()) {
                toastError(R.string.login_email_format_hint)
            } else if (password.isPassword().not() or confirmPswd.isPassword().not()) {
                toastError(R.string.login_password_format_hint)
            } else if (password != confirmPswd) {
                toastError(R.string.login_password_confirm_rule_hint)
            } else {
                // The credentials are written into the shared model before sendEmail is called.
                verifyViewModel.sendEmailData.apply {
                    this.email = email
                    this.password = password
                }
                // Navigation runs only if sendEmail invokes this callback. The register click
                // event below is logged right away, whatever the send's outcome.
                verifyViewModel.sendEmail {
                    showToFragment(VerifyEmailFragment(), null)
                }
                FLog.event(
                    "register_page_click",
                    hashMapOf("button" to "register")
                )
            }
        }

        // Stored on the shared model for later readers. The value's meaning is defined by
        // VerifyEmailModel.
        verifyViewModel.operationType = 1

        val loginTip = getString(R.string.login_sign_in_tip)
        val loginReg = getString(R.string.login_sign_in)
        // The span covers [start, start + length) of the tip string. For example, if the sign-in
        // word starts at 17 and is 7 characters long, the span covers characters 17 through 23.
        val loginStartIndex = loginTip.indexOf(loginReg)
        val spannable = SpannableString(loginTip)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showToFragment(Fragment.instantiate(getSupportContext(), LoginFragment::class.java.name) as LoginFragment, null)
                FLog.event(
                    "register_page_click",
                    hashMapOf("button" to "login")
                )
            }

            // The default draw state is not called, so the link color is not applied and the
            // ForegroundColorSpan sets the color instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        val styleSpan = StyleSpan(Typeface.BOLD)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#18DAA3"))
        // All three spans share one range, so the clickable, bold and colored regions match
        // exactly.
        spannable.setSpan(clickableSpan, loginStartIndex, loginStartIndex + loginReg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(styleSpan, loginStartIndex, loginStartIndex + loginReg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(colorSpan, loginStartIndex, loginStartIndex + loginReg.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not send taps to its ClickableSpan.
        binding.tvSignIn.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSignIn.text = spannable

        // The keyboard opens on the email field as soon as the views are set up.
        showEditSoftInput(binding.etEmail)

        val agreementTemplate = getString(R.string.login_agreement_template)
        val template1 = getString(R.string.login_agreement_terms_of_use)
        val template2 = getString(R.string.login_agreement_privacy_policy)

        val agreementContentBuilder = SpannableString(agreementTemplate)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is built at click time with languageH5Code and the current milliseconds,
                // so each tap opens a different query string. The phrase text is also passed as
                // the second value.
                Launch.skipWebViewActivity(
                    getSupportContext(),
                    "https://app-site.example/${languageH5Code}/termsofuse.html?timestamp=${System.currentTimeMillis()}",
                    template1
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Launch.skipWebViewActivity(
                    getSupportContext(),
                    "https://app-site.example/${languageH5Code}/privacy.html?timestamp=${System.currentTimeMillis()}",
                    template2
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // Two separate span objects are needed because calling setSpan again with the same object
        // moves it instead of adding a second one.
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#CC499DFF"))
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#CC499DFF"))

        // The position of each phrase is looked up inside the localized template, so the spans
        // follow the phrase wherever a translation puts it.
        val index1 = agreementTemplate.indexOf(template1)
        val index2 = agreementTemplate.indexOf(template2)

        // A span is attached only when the phrase is found after position 0. A phrase at the start
        // of the template, or one not found (-1), stays plain text.
        if (index1 > 0) {
            agreementContentBuilder.setSpan(clickableSpan1, index1, index1 + template1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            agreementContentBuilder.setSpan(colorSpan1, index1, index1 + template1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (index2 > 0) {
            agreementContentBuilder.setSpan(clickableSpan2, index2, index2 + template2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            agreementContentBuilder.setSpan(colorSpan2, index2, index2 + template2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Like the sign-in tip, the agreement text needs LinkMovementMethod for its two clickable
        // phrases to respond.
        binding.agree.movementMethod = LinkMovementMethod.getInstance()
        binding.agree.text = agreementContentBuilder
    }
}
