/*
 * Fetches the invite list, the user's invitation code and the result of checking an entered code
 * through the repository's apiService, and publishes each outcome on its own LiveData. Each
 * request goes through the inherited launch with four lambdas. The first shows loading and makes
 * the call, the last hides loading, and the middle two decide what gets posted.
 */
package com.proxy.valvoria.feature.home.invite

import androidx.lifecycle.MutableLiveData
import coil.util.launch
import com.jalnedor.common.data.bean.InvitationCodeRep
import com.jalnedor.common.data.bean.InviteListRep
import com.jalnedor.common.data.bean.VerifyCodeRep
import com.jalnedor.common.data.bean.VerifyCodeReq
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.net.BaseResponse
import com.proxy.valvoria.feature.product.ProductListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InvitationViewModel @Inject constructor(
    val repository: ProductListRepository,
) : BaseViewModel() {

    val inviteCode = MutableLiveData<InvitationCodeRep>()
    val verifyRes = MutableLiveData<VerifyCodeRep>()
    /**
     * Unlike the other two results, this holds the whole response rather than its data. Both
     * middle lambdas post it, so observers must check the response themselves.
     */
    val inviteListRes = MutableLiveData<BaseResponse<InviteListRep>>()
    val goInviteLiveData = MutableLiveData<Any>()

    fun inviteList() {
        launch({
            showLoading()
            repository.apiService.inviteList()
        }, {
            inviteListRes.postValue(it)
        }, {
            inviteListRes.postValue(it)
        }, {
            hideLoading()
        })
    }

    fun getInvitationCode() {
        launch({
            showLoading()
            repository.apiService.getInvitationCode()
        }, {
            // Posts only when the response succeeded and carries data. Otherwise nothing is
            // emitted and inviteCode keeps its previous value, because the third lambda is empty.
            if (it.isSuccess() && it.data != null) {
                inviteCode.postValue(it.data)
            }
        }, {
        }, {
            hideLoading()
        })
    }

    fun verifyCode(code: String) {
        launch({
            showLoading()
            repository.apiService.verifyInvitationCode(VerifyCodeReq(code))
        }, {
            if (it.isSuccess() && it.data != null) {
                // Same guard as getInvitationCode: a failed or empty verification leaves verifyRes
                // unchanged.
                verifyRes.postValue(it.data)
            }
        }, {
        }, {
            hideLoading()
        })
    }
}
