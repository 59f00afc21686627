/*
 * Keeps the user's linked-account info in LiveData and changes it through server calls on the
 * repository's apiService. getBindInfo loads the current bind info. bindGoogle first gets a Google
 * ID token from the Android Credential Manager and then sends it to the server, and unbindGoogle
 * asks the server to remove the link. After a successful bind or unbind, bind_other_site_list is
 * edited on the held bindInfo object and reposted rather than reloaded, so it matches the server
 * only if getBindInfo ran first.
 */
package com.proxy.valvoria.feature.account

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coil.util.getAppContext
import coil.util.launch
import com.jalnedor.common.data.bean.BindOtherSiteReq
import com.jalnedor.common.data.bean.RemoveOtherSiteReq
import com.jalnedor.common.data.bean.UserExtraInfo
import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.expand.toast
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.proxy.valvoria.R
import com.proxy.valvoria.log.LogRepository
import kotlinx.coroutines.launch

class AccountSettingViewModel(val repository: LogRepository) : BaseViewModel() {

    /**
     * Loading is posted before the request starts, and Complete is posted from onComplete once the
     * request ends. The bind info of a response with data goes to bindInfo and to [onResult].
     */
    fun getBindInfo(onResult: (UserExtraInfo) -> Unit = {}) = launch(
        block = {
            bindInfoState.postValue(BindInfoState.Loading)
            repository.apiService.bindinfo()
        },
        onSuccess = {
            it.data?.let { info ->
                bindInfo.postValue(info)
                // onResult runs only when the response carries data, right after postValue, which
                // dispatches to the main thread, so observers may see the new value after onResult
                // returns.
                onResult(info)
            }
        },
        onComplete = { bindInfoState.postValue(BindInfoState.Complete) }
    )

    /**
     * Null until getBindInfo receives data; bindGoogle and unbindGoogle modify this same object in
     * place before reposting it.
     */
    val bindInfo = MutableLiveData<UserExtraInfo?>()
    /**
     * Only getBindInfo posts here, switching between Loading and Complete around its request.
     */
    val bindInfoState = MutableLiveData<BindInfoState>()

    /**
     * The credential lookup runs in viewModelScope, and a server request starts only when the
     * lookup yields a Google ID token.
     */
    fun bindGoogle(context: Context) {
        viewModelScope.launch {
            try {

                val credentialManager = CredentialManager.create(context)

                // The option carries the web client ID from string resources, the audience the
                // returned ID token is issued for.
                val option =
                    GetSignInWithGoogleOption.Builder(context.resources.getString(R.string.default_web_client_id))
                        .build()

                val request = GetCredentialRequest(
                    listOf(option)
                )
                // Suspends until the user picks a credential or the call throws a
                // GetCredentialException, which the catch block below handles.
                val result = credentialManager.getCredential(context, request)

                when (val credential = result.credential) {
                    // GoogleIdToken credential
                    is CustomCredential -> {
                        if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL == credential.type) {
                            // Extract the id token and send it to the server for binding.
                            val googleIdTokenCredential =
                                GoogleIdTokenCredential.createFrom(credential.data)
                            // On success the current bindInfo, or a new UserExtraInfo if none was
                            // loaded, gets 2 added to bind_other_site_list when that list is
                            // non-null, and is reposted before the success toast.
                            val token = googleIdTokenCredential.idToken

                            // 请求
                            launch(
                                block = {
                                    showLoading()
                                    repository.apiService.bindGoogle(BindOtherSiteReq(token))
                                },
                                onError = { },
                                onSuccess = {
                                    val value = bindInfo.value ?: UserExtraInfo()
                                    value.bind_other_site_list?.add(2)
                                    bindInfo.postValue(value)
                                    toast(getAppContext().getString(R.string.setting_account_toast_link_success))
                                },
                                onComplete = { hideLoading() }
                            )
                        } else {
                            // No request is sent for a custom credential of any other type.
                            VpnLog.e("BindGoogle", "unrecognized custom credential")
                        }
                    }

                    // Passkey credential
                    is PublicKeyCredential -> {
                    }

                    // Password credential
                    is PasswordCredential -> {
                    }

                    else -> {
                    }
                }
            } catch (e: GetCredentialException) {
                // A user cancellation is not logged; any other GetCredentialException is logged
                // and then dropped, and bindGoogle returns nothing to report it.
                if (e !is GetCredentialCancellationException) {
                    VpnLog.e("LogIn", "", e)
                }
            }
        }
    }

    /**
     * On success 2 is removed from bind_other_site_list of the current bindInfo and the object is
     * reposted; if no bind info was loaded, null is reposted.
     */
    fun unbindGoogle() = launch(
        block = {
            showLoading()
            repository.apiService.unbindGoogle(RemoveOtherSiteReq())
        },
        onSuccess = {
            val value = bindInfo.value
            value?.bind_other_site_list?.remove(2)
            bindInfo.postValue(value)
        },
        onComplete = { hideLoading() }
    )
}
