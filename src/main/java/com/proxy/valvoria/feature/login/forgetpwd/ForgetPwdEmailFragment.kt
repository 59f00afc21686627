/*
 * Runs a two-stage password reset on one screen. In the first stage it takes an email and stores
 * it in both activity-scoped view models. It then asks verifyViewModel to send a mail, and on
 * success pushes VerifyCodeFragment with the address in a Bundle. When
 * verifyViewModel.liveDataVerify later emits true, the screen swaps groupSend for groupSavePwd and
 * reuses btnConfirm as a save button. That button checks both password fields before calling
 * changePwd. The email must reach forgetPwdViewModel in the first stage, because changePwd sends
 * the address it already holds.
 */
package com.proxy.valvoria.feature.login.forgetpwd

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.activityViewModels
import coil.util.observerNonSticky
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.getContent
import com.jalnedor.common.utils.expand.isEmail
import com.jalnedor.common.utils.expand.isPassword
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.toastError
import com.jalnedor.common.utils.expand.toastSuccess
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentResetPwdEmailBinding
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel

class ForgetPwdEmailFragment : BaseFragment<FragmentResetPwdEmailBinding>() {

    companion object {
        /**
         * A mutable companion var, so one value is shared by every instance. Whatever it holds
         * when the email is sent goes into the bundle under KEY_FROM.
         */
        var FROM = "login_page"
    }

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment. Any
     * fragment in the same activity that asks for these types gets the same instances.
     */
    private val verifyViewModel: VerifyEmailModel by activityViewModels()
    private val forgetPwdViewModel: ForgetPwdViewModel by activityViewModels()

    override fun getStatusBarColorResId() = R.color.color_FAFAFA
    override fun onFragmentBackPressed() = pop(false)

    override fun onFragmentVisibilityChanged(visible: Boolean) {}

    /**
     * Both shared view models are handed to BaseFragment through this list.
     */
    override fun getViewModels(): ArrayList<BaseViewModel?> = arrayListOf(
        verifyViewModel,
        forgetPwdViewModel
    )

    override fun initViews() {
        // The screen always starts in the email stage, with the password group hidden.
        binding.groupSend.visibility = View.VISIBLE
        binding.groupSavePwd.visibility = View.GONE
        // The value is set here, before the button can trigger sendEmail.
        verifyViewModel.operationType = 3

        // Enable the button only when an email has been entered
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any character counts, spaces included; the real format check happens on click.
                binding.btnConfirm.isEnabled = binding.etEmail.getContent().isNotEmpty()
            }
        })

        binding.btnConfirm.setDebounceListener {
            val email = binding.etEmail.getContent()
            // An address that fails isEmail only shows a toast, and nothing is sent.
            if (email.isEmail()) {
                verifyViewModel.sendEmailData.email = email
                // changePwd sends the address it holds, so the new password goes to this one.
                forgetPwdViewModel.email = email
                // The block passed to sendEmail stores the arguments and navigates; if it never
                // runs, the screen stays on the email stage.
                verifyViewModel.sendEmail {
                    // The bundle is stored in the shared view model rather than passed to the
                    // fragment.
                    verifyViewModel[VM.FRAGMENT_VERIFY_CODE] = Bundle().apply {
                        putString(VerifyArgsKeys.KEY_FROM, FROM)
                        putString(VerifyArgsKeys.KEY_EMAIL, email)
                    }
                    verifyViewModel[VM.OPERATE_FINISH] = 0
                    push(R.id.fragment_container, VerifyCodeFragment())
                }
            } else {
                R.string.login_email_format_hint.toastError()
            }
        }


        showEditSoftInput(binding.etEmail)
        FLog.event("reset_password_page_show")
    }


    override fun observeLiveData() {
        super.observeLiveData()
        // Only a true value switches stages; false changes nothing. Each true emission runs this
        // whole block again, adding another pair of text watchers.
        verifyViewModel.liveDataVerify.observerNonSticky(this) { isSuccess ->
            if (isSuccess) {
                binding.groupSend.visibility = View.GONE
                binding.groupSavePwd.visibility = View.VISIBLE
                // This is the same button as the email stage, and it gets a new click handler
                // below. It keeps the enabled state the email stage left until one of the password
                // fields changes.
                binding.btnConfirm.setText(R.string.forget_btn_Save)

                // Enable saving only when both password fields are filled
                binding.etPassword.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Both watchers compute the same condition, so typing in either field updates
                    // the button.
                    override fun afterTextChanged(s: Editable?) {
                        val password = binding.etPassword.getContent()
                        val confirmPassword = binding.etPasswordConfirm.getContent()
                        binding.btnConfirm.isEnabled = password.isNotEmpty() && confirmPassword.isNotEmpty()
                    }
                })

                binding.etPasswordConfirm.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val password = binding.etPassword.getContent()
                        val confirmPassword = binding.etPasswordConfirm.getContent()
                        binding.btnConfirm.isEnabled = password.isNotEmpty() && confirmPassword.isNotEmpty()
                    }
                })


                // Toggle password visibility
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.cbPassword.setOnCheckedChangeListener { button, isChecked ->
                    Tracker.onClick(button)
                    // A checked box shows the password as plain text; an unchecked box masks it
                    // again.
                    binding.etPassword.transformationMethod = if (isChecked) {
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                    // This puts the cursor back at the end of the text after the transformation is
                    // swapped.
                    binding.etPassword.setSelection(binding.etPassword.text.length)
                }

                binding.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.cbPasswordConfirm.setOnCheckedChangeListener { button, isChecked ->
                    Tracker.onClick(button)
                    // This mirrors the first checkbox for the confirmation field.
                    binding.etPasswordConfirm.transformationMethod = if (isChecked) {
                        HideReturnsTransformationMethod.getInstance();
                    } else {
                        PasswordTransformationMethod.getInstance();
                    }
                    binding.etPasswordConfirm.setSelection(binding.etPasswordConfirm.text.length)
                }


                binding.btnConfirm.setDebounceListener {
                    FLog.event(
                        "reset_password_page_click",
                        hashMapOf("button" to "save")
                    )

                    val password = binding.etPassword.getContent()
                    val confirmPassword = binding.etPasswordConfirm.getContent()
                    // Format is checked before equality. Two strings that both pass isPassword but
                    // differ in one character get the mismatch toast, and no request is made.
                    if (!password.isPassword() || !confirmPassword.isPassword()) {
                        R.string.login_password_format_hint.toastError()
                    } else if (password != confirmPassword) {
                        R.string.login_password_confirm_rule_hint.toastError()
                    } else {
                        // Only after both checks pass is the password sent, and the success toast
                        // and page exit run inside the completion block.
                        forgetPwdViewModel.changePwd(password) {
                            R.string.login_forget_finish_hint.toastSuccess()
                            // With no page under this one, leaving the page closes the activity.
                            if (!pop(false)) activity?.finish()
                        }
                    }
                }
            }
        }
    }
}
