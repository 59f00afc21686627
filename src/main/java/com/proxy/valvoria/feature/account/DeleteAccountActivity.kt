/*
 * Lets the user delete their account by entering an email and the password twice, then confirming
 * in a dialog. Text watchers enable the confirm button only while all three fields have text.
 * Format and match checks run only when the button is tapped. A passing tap copies the email and
 * password into DeleteAccountViewModel, whose deleteAccount is started from the dialog and posts
 * true to deleteLiveData only on success. observeLiveData handles that true by clearing both
 * stored tokens, posting a LogoutEvent, showing a toast and closing the screen.
 */
package com.proxy.valvoria.feature.account

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import coil.util._Bitmaps
import coil.util._Logs
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LogoutEvent
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.expand.getContent
import com.jalnedor.common.utils.expand.isEmail
import com.jalnedor.common.utils.expand.isPassword
import com.jalnedor.common.utils.expand.toast
import com.jalnedor.common.utils.expand.toastError
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.ActivityDeleteAccountBinding
import dagger.hilt.android.AndroidEntryPoint
import com.jalnedor.common.utils.expand.setDebounceListener

@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity<ActivityDeleteAccountBinding>() {
    private val mViewModel: DeleteAccountViewModel by viewModels()

    /**
     * Null until the first valid confirm tap builds it, then reused for later taps.
     */
    private var confirmDialog : ConfirmDialog? = null
    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel)
    }

    override fun initViews() {
        super.initViews()
        _Logs.setStatusBarLightMode(this)
        // This is set before any watcher is attached, so the prefill alone does not update the
        // button's enabled state. With no stored user info the field starts empty.
        binding.etEmail.setText(PreferenceSettings.getUserInfo()?.email ?: "")
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val email = binding.etEmail.getContent()
                val password = binding.etPassword.getContent()
                val confirmPassword = binding.etPasswordConfirm.getContent()
                // Only emptiness is checked here, so a single character in each field enables the
                // button. Format errors surface only on tap.
                binding.btnConfirm.isEnabled = email.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // The e-mail field shares this check, so typing it last also enables the button.
        val enableConfirm = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val email = binding.etEmail.getContent()
                val password = binding.etPassword.getContent()
                val confirmPassword = binding.etPasswordConfirm.getContent()
                binding.btnConfirm.isEnabled = email.isNotEmpty() && password.isNotEmpty() && confirmPassword.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        binding.etPasswordConfirm.addTextChangedListener(enableConfirm)
        binding.etEmail.addTextChangedListener(enableConfirm)

        //密码显示与隐藏控制
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.cbPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onClick(buttonView)
            binding.etPassword.apply {
                transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                // After the transformation is swapped, the cursor is put back at the end of the
                // text.
                setSelection(text.length)
            }
        }
        binding.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.cbPasswordConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            Tracker.onClick(buttonView)
            binding.etPasswordConfirm.apply {
                transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                setSelection(text.length)
            }
        }

        binding.btnConfirm.setDebounceListener {
            val email = binding.etEmail.getContent()
            val password = binding.etPassword.getContent()
            val confirmPassword = binding.etPasswordConfirm.getContent()
            // The checks run in order and only the first failing one shows its toast. For example,
            // if both passwords pass isPassword but differ, as in "abc12345" and "abc12346", only
            // the mismatch message appears.
            if (!email.isEmail()) {
                //邮箱格式错误
                toastError(R.string.login_email_format_hint)
            } else if (!password.isPassword() || !confirmPassword.isPassword()) {
                //密码格式错误
                toastError(R.string.login_password_format_hint)
            } else if (password != confirmPassword) {
                //两次密码不一致
                toastError(R.string.login_password_confirm_rule_hint)
            } else {
                //二次确认
                mViewModel.email = email
                // Both values are written on every valid tap before the dialog shows. A reused
                // dialog therefore sends the latest entries, not those from when it was built.
                mViewModel.password = password
                if(confirmDialog == null) {
                    confirmDialog = ConfirmDialog(this, ConfirmData(R.string.dialog_delete_account_title,R.string.dialog_delete_account_subtitle)){
                        // The request starts only from the dialog's confirm action, never directly
                        // from the button tap.
                        mViewModel.deleteAccount()
                    }
                }
                confirmDialog?.show()

            }
        }
        binding.tvCancel.setDebounceListener {
            // Closes the screen without sending anything.
            finish()
        }
        showEditSoftInput(binding.etPassword)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        _Bitmaps.observerNonSticky(mViewModel.deleteLiveData, this) {
            // Only a true value is acted on, and the view model posts nothing on failure. The
            // screen stays open so the user can retry.
            if (it as Boolean) {
                // Both stored tokens are removed before the logout event is posted and the
                // activity finishes.
                globalKV.removeValueForKey("key_access_token")
                globalKV.removeValueForKey("key_refresh_token")
                LiveDataBus.getLiveData(LogoutEvent::class.java).postValue(LogoutEvent(false))
                toast(R.string.delete_account_succeed)
                finish()
            }
        }
    }
}
