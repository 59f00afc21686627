/*
 * Runs the email login screen: initViews wires every control once and hands login and Google
 * sign-in to the LoginViewModel. Both text fields feed checkBtnEnable, which gates the confirm
 * button only on non-empty input. The confirm click runs the stricter format checks before calling
 * login, and the login callback shows a reused forget-password dialog from the third failure on.
 * Two styled strings get clickable spans that open the register fragment or the terms and privacy
 * pages, and several taps are reported through FLog events.
 */
package com.proxy.valvoria.feature.login.fragment

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.content
import com.jalnedor.common.utils.expand.isEmail
import com.jalnedor.common.utils.expand.isPassword
import com.jalnedor.common.utils.expand.languageH5Code
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.toastError
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.FragmentLoginBinding
import com.proxy.valvoria.feature.login.LoginViewModel
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdActivity
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdEmailFragment
import com.proxy.valvoria.feature.router.Launch

class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this same
     * instance.
     */
    private val mViewModel: LoginViewModel by activityViewModels()
    /**
     * Built on the first callback with three or more failures and then kept, so later failures
     * reuse one dialog. It is public so LoginFragmentDialogLambda can build and show it too.
     */
    var forgetPwdDialog: ConfirmDialog? = null

    override fun getStatusBarColorResId(): Int {
        return R.color.color_FAFAFA
    }

    override fun initViews() {
        binding.ivClose.setDebounceListener {
            activity?.onBackPressed()
            FLog.event("login_page_click", hashMapOf("button" to "cancel"))
        }
        // Both watchers recheck the button after every edit. initViews never calls checkBtnEnable
        // directly, so until the first edit the button keeps whatever state the layout gives it.
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnEnable()
            }

        })
        // Tag 0 logs email_box taps, and tag 2 below logs password_box taps; the listener returns
        // false, so the field still handles the touch itself.
        binding.etEmail.setOnTouchListener(LoginFragmentTouchListener(0))
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnEnable()
            }

        })
        binding.etPassword.setOnTouchListener(LoginFragmentTouchListener(2))
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        // Checked shows the password as plain text, and unchecked masks it again, matching the
        // masked default set just above.
        binding.cbPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        binding.btnConfirm.setDebounceListener {
            val email = binding.etEmail.content
            val password = binding.etPassword.content
            // Email is checked first and the click stops at the first failing check, so only one
            // error toast appears; the login event is logged only when both checks pass.
            if (!email.isEmail()) {
                toastError(R.string.login_email_format_hint)
                return@setDebounceListener
            }
            if (!password.isPassword()) {
                toastError(R.string.login_password_format_hint)
                return@setDebounceListener
            }
            FLog.event("login_page_click", hashMapOf("button" to "login"))
            // The callback receives a failure count and a type, and only the count is read. A
            // count of 2 does nothing, while 3 or more shows the dialog again on every further
            // failure.
            mViewModel.login(email, password,
                { count, type ->
                    // Offer password recovery after repeated failed attempts
                    if (count >= 3) {
                        if (forgetPwdDialog == null) {
                            forgetPwdDialog = ConfirmDialog(
                                requireContext(),
                                ConfirmData(
                                    subtitleResId = R.string.dialog_is_forget_pwd,
                                    rightBtnResId = R.string.dialog_is_forget_pwd_yes
                                )
                            )
                        }
                        // onConfirm is reassigned before each show and passes a fresh Intent with
                        // ForgetPwdActivity to Launch.skip.
                        forgetPwdDialog?.onConfirm = {
                            val intent = Intent()
                            Launch.skip(intent, ForgetPwdActivity::class.java)
                        }
                        forgetPwdDialog?.show()
                    }
                }
            )
        }
        binding.osContinueGoogle.setDebounceListener {
            mViewModel.googleLogin(requireContext())
            FLog.event("login_page_click", hashMapOf("button" to "google"))
        }
        binding.tvForgetPwd.setDebounceListener {
            val context = requireContext()
            context.startActivity(Intent(context, ForgetPwdActivity::class.java))
            // FROM is written after startActivity returns; the new activity is created only after
            // this click handler finishes on the main thread, so the value is already set by then.
            ForgetPwdEmailFragment.FROM = "login_page"
        }

        showEditSoftInput(binding.etEmail)

        val signUpStr = getString(R.string.login_sign_up_tip)
        val signUpStrHere = getString(R.string.login_sign_up)

        // login_sign_up_tip must contain login_sign_up verbatim in every locale, because indexOf
        // returns -1 otherwise and setSpan throws on a negative start. For example, the tip "No
        // account? Sign up" with the link "Sign up" gives index 12 and a span from 12 to 19, end
        // exclusive.
        val index = signUpStr.indexOf(signUpStrHere)
        val span = SpannableString(signUpStr)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The fragment is built by class name with no arguments and shown through
                // showToFragment.
                val fragment =
                    Fragment.instantiate(
                        getSupportContext(),
                        RegisterByOtherSiteFragment::class.java.name,
                        null
                    ) as RegisterByOtherSiteFragment
                showToFragment(fragment, null)
                FLog.event("login_page_click", hashMapOf("button" to "register_now"))
            }

            // Overriding without calling super drops the default link colour and keeps only the
            // underline, so the colour comes from the ForegroundColorSpan added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, index, index + signUpStrHere.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(
            StyleSpan(Typeface.BOLD),
            index,
            index + signUpStrHere.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan("#18DAA3".toColorInt()),
            index,
            index + signUpStrHere.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the span
        // is drawn but never receives clicks.
        binding.tvSignUp.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSignUp.text = span

        val agreeStr = getString(R.string.login_agreement_template)
        val termsOfUse = getString(R.string.login_agreement_terms_of_use)
        val privacyPolicy = getString(R.string.login_agreement_privacy_policy)

        val agreeSpan = SpannableString(agreeStr)
        val termsOfUseIndex = agreeStr.indexOf(termsOfUse)
        // indexOf finds only the first occurrence, so only that occurrence of each term becomes a
        // link.
        val privacyPolicyIndex = agreeStr.indexOf(privacyPolicy)
        // A term that is missing (-1) gets no link.
        if (termsOfUseIndex >= 0) {
            agreeSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page path carries the language code and the current time, so each click
                    // builds a different URL.
                    Launch.skipWebViewActivity(
                        getSupportContext(),
                        "https://vpn-provider.example/${languageH5Code}/termsofuse.html?timestamp=${System.currentTimeMillis()}",
                        ""
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }, termsOfUseIndex, termsOfUseIndex + termsOfUse.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            agreeSpan.setSpan(ForegroundColorSpan("#CC499DFF".toColorInt()), termsOfUseIndex, termsOfUseIndex + termsOfUse.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (privacyPolicyIndex >= 0) {
            agreeSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Launch.skipWebViewActivity(
                        getSupportContext(),
                        "https://vpn-provider.example/${languageH5Code}/privacy.html?timestamp=${System.currentTimeMillis()}",
                        ""
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }, privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            agreeSpan.setSpan(ForegroundColorSpan("#CC499DFF".toColorInt()), privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.agree.movementMethod = LinkMovementMethod.getInstance()
        binding.agree.text = agreeSpan

    }

    override fun onFragmentBackPressed(): Boolean {
        return pop(false)
    }

    /**
     * Logs each time the fragment becomes visible; hiding logs nothing.
     */
    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            FLog.event("login_page_show")
        }
    }

    /**
     * Checks only that both fields are non-empty, since format is checked on click. For example,
     * "a" and "b" enable the button, but the click then shows the email format toast.
     */
    private fun checkBtnEnable() {
        val email = binding.etEmail.content
        val password = binding.etPassword.content
        binding.btnConfirm.isEnabled = email.isNotEmpty() && password.isNotEmpty()
    }
}
