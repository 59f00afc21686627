/*
 * Handles e-mail/password and Google sign-in. Each path sends a login request through
 * repository.apiService and passes the response to onLoginResponse, which caches a successful
 * LoginRes and then publishes every response, success or failure, to loginResLiveData for the
 * screen to observe. E-mail login keeps a failure counter that is reported through a callback and
 * cleared on success. Google sign-in first gets an ID token from Credential Manager, then sends it
 * to the backend through requestLoginByToken. A successful login logs an AppsFlyer "login" event,
 * except for a Google login that created a new account, which logs "register" instead.
 */
package com.proxy.valvoria.feature.login

import android.content.Context
import android.os.Build
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coil.util.appContext
import coil.util.launch
import com.appsflyer.AppsFlyerLib
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.LoginReq
import com.jalnedor.common.data.bean.LoginRes
import com.jalnedor.common.data.bean.OtherSiteLoginReq
import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.utils.expand.appCachedLanguage
import com.jalnedor.common.utils.expand.toastError
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.proxy.valvoria.R
import com.proxy.valvoria.log.LogRepository
import kotlinx.coroutines.launch

class LoginViewModel(val repository: LogRepository) : BaseViewModel() {

    companion object {
        // Reports the login event with app and device details to AppsFlyer.
        private fun uploadAFLoginEvent() {
            // runCatching drops any exception from the analytics SDK, so a reporting failure never
            // breaks the success callback that calls this.
            kotlin.runCatching {
                AppsFlyerLib.getInstance().logEvent(
                    appContext, "login",
                    hashMapOf(
                        "app_version" to "2.7.3",
                        "device_type" to "Android",
                        "device_model" to Build.MODEL,
                        "brand" to Build.BRAND,
                        "Language" to appCachedLanguage.languageCode,
                        "system_version" to Build.VERSION.RELEASE,
                        "appSn" to "ValvoRia"
                    )
                )
            }
        }
    }

    /**
     * Starts as null and holds only the latest response, whether it succeeded or failed.
     */
    val loginResLiveData = MutableLiveData<BaseResponse<*>?>()

    /** Reset to 0 after a successful e-mail login. */
    var errorCounts = 0

    /**
     * Settings are refreshed and the account is cached before the value is published, so an
     * observer that reacts to a successful response already finds the login cached.
     */
    fun onLoginResponse(response: BaseResponse<*>) {
        if (response.isSuccess) {
            PreferenceSettings.refreshImmediately()
            AccountManager.cacheLogin(response.data as LoginRes?)
        }
        loginResLiveData.value = response
    }

    /**
     * [onError] gets the failure count and the server's message for each failure with an error
     * code above 10000, counted before the call, so the first such failure reports 1.
     */
    fun login(email: String, password: String, onError: (Int, String?) -> Unit) {
        // The loading indicator is shown inside the request block and hidden in onComplete.
        launch(block = {
            showLoading()

            val apiReq = LoginReq(
                email,
                password,
                AccountManager.getOpenUserId()
            )
            repository.apiService.login(apiReq)
        }, onError = {
            onLoginResponse(it)
            if (it.error_code > 10000) {
                // The counter only moves for error codes above 10000. For example, a failure with
                // code 10001 raises it from 0 to 1, while a failure with code 500 leaves it
                // unchanged and calls no callback.
                onError(++errorCounts, it.error)
            }
        }, onSuccess = {
            onLoginResponse(it)
            errorCounts = 0
            uploadAFLoginEvent()
        }, onComplete = {
            hideLoading()
        })
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared. Every
     * failure is either ignored or shown as a toast; none is returned to the caller.
     */
    fun googleLogin(context: Context) {
        viewModelScope.launch {
            try {
                // The option is built with the web client id from resources, which ties the ID
                // token to that client for the backend to check.
                val googleIdOption: GetSignInWithGoogleOption = GetSignInWithGoogleOption.Builder(
                    context.resources.getString(R.string.default_web_client_id)
                )
                    .build()

                // Create the Credential Manager.
                val credentialManager = CredentialManager.create(context)

                // Launch Credential Manager UI.
                val result = credentialManager.getCredential(
                    context = context,
                    request = GetCredentialRequest(listOf(googleIdOption))
                )

                val credential: Credential = result.credential

                // The when has no else branch, so a credential of any other kind ends the flow
                // without a message.
                when {
                    // Passkey credential: not used for sign-in here.
                    credential is PublicKeyCredential -> {
                    }
                    // Password credential: not used for sign-in here.
                    credential is PasswordCredential -> {
                    }
                    // GoogleIdToken credential.
                    credential is CustomCredential -> {
                        // Only the Google ID token type goes on to the backend. Any other custom
                        // type is logged and reported to the user.
                        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            // Sign in to the backend with the Google ID token.
                            requestLoginByToken(googleIdTokenCredential.idToken)
                        } else {
                            VpnLog.e("LogIn", "unrecognized custom credential")
                            toastError("login error please try again")
                        }
                    }
                }
            } catch (e: GetCredentialException) {
                // Only GetCredentialException is caught here. Exceptions of other types, such as
                // one from GoogleIdTokenCredential.createFrom, are not handled in this block.
                when (e) {
                    // The user closed the sign-in sheet; nothing to report.
                    is GetCredentialCancellationException -> {
                    }

                    else -> {
                        VpnLog.e("LogIn", "", e)
                        toastError("login error please try again")
                    }
                }
            }
        }
    }

    /**
     * Sends the open user id together with the Google token. A failure here only updates
     * loginResLiveData and does not touch errorCounts.
     */
    private fun requestLoginByToken(token: String) {
        launch(block = {
            showLoading()
            val request = OtherSiteLoginReq(
                AccountManager.getOpenUserId(),
                token
            )
            repository.apiService.otherLogin(request)
        }, onError = {
            onLoginResponse(it)
        }, onSuccess = {
            onLoginResponse(it)
            val data = it.data as LoginRes?
            if (data?.new_register == true) {
                // A new_register of true logs "register" instead of "login". Both a null data and
                // false fall through to the login event.
                kotlin.runCatching {
                    AppsFlyerLib.getInstance().logEvent(
                        appContext,
                        "register",
                        hashMapOf("type" to "Google")
                    )
                }
            } else {
                uploadAFLoginEvent()
            }
        }, onComplete = {
            hideLoading()
        })
    }

}
