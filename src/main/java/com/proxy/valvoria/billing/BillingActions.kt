/*
 * Acts as one function object whose behaviour is picked by an integer type. Each branch casts
 * callback, bindInfo and the invoked value to whatever it needs. The branches run
 * UnconfirmedPurchasesAction on a BillingClient, deliver a value to an observer once, forward user
 * info, handle login and email verification responses, open the invitation rules page, and pass on
 * issue, node or plan objects. Nothing is checked up front, so a type that does not match its
 * arguments only fails, with a ClassCastException, when invoke runs.
 */
package com.proxy.valvoria.billing

import androidx.lifecycle.Observer
import coil.util.dbLaunch
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.jalnedor.common.data.bean.BasePlan
import com.jalnedor.common.data.bean.EmailVerifyRes
import com.jalnedor.common.data.bean.Issue
import com.jalnedor.common.data.bean.UserExtraInfo
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.livedata.SingleLiveEvent
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.utils.expand.languageH5Code
import com.proxy.valvoria.feature.account.AccountSettingViewModel
import com.proxy.valvoria.feature.home.feedback.fragment.IssueAdapter
import com.proxy.valvoria.feature.home.fragment.vpn.VpnListViewModel
import com.proxy.valvoria.feature.home.invite.InviteFriendsActivity
import com.proxy.valvoria.feature.login.LoginViewModel
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.feature.verifyemail.VerifyEmailModel

class BillingActions(
    private val type: Int,
    private val callback: Any?,
    private val bindInfo: Any? = null,
): (Any?) -> Unit {

    /**
     * Builds a type 2 instance: block becomes callback and viewModel becomes bindInfo, the order
     * the type 2 branch casts them in.
     */
    constructor(viewModel: AccountSettingViewModel,
                block: (UserExtraInfo) -> Unit
    ):this(2, block, viewModel)

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // 历史订单: the body is UnconfirmedPurchasesAction, which BillingManager uses.
                UnconfirmedPurchasesAction(
                    callback as (Purchase) -> Unit,
                    bindInfo as (Purchase) -> Unit,
                ).invoke(value as BillingClient)
            }
            1 -> {
                val data = callback as SingleLiveEvent
                val observer = bindInfo as Observer<Any?>
                // The pending flag is cleared atomically before delivery, so the observer gets the
                // value only if the flag was true; if it was already false, the value is dropped.
                if (data.mPending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
            2 -> {
                val listener = callback as (UserExtraInfo) -> Unit
                val viewModel = bindInfo as AccountSettingViewModel
                val data = value as BaseResponse<UserExtraInfo>
                // A response without data neither updates bindInfo nor calls the listener.
                data.data?.let {
                    viewModel.bindInfo.postValue(it)
                    listener.invoke(it)
                }
            }
            3 -> {
                val adapter = callback as IssueAdapter
                val data = bindInfo as Issue
                adapter.onItemClick.invoke(data)
            }
            4 -> {
                val model = callback as VpnListViewModel
                val node = bindInfo as VpnNode
                model.dbLaunch({ model.vpnNodeRepository.updateNode(node) })
            }
            5 -> {
                val activity = callback as InviteFriendsActivity
                val inviteId = bindInfo as String
                val languageCode = languageH5Code
                // The current time in milliseconds is added as a query parameter, so each click
                // builds a different URL.
                val inviteUrl = "https://app-site.example/${languageCode}/invitation.html?timestamp=${System.currentTimeMillis()}"
                Launch.skipWebViewActivity(
                        activity,
                        inviteUrl,
                        inviteId
                )
                FLog.event("invitation_page_click", hashMapOf("button" to "invitation_rules"))
            }
            6 -> {
                val viewModel = callback as LoginViewModel
                val function = bindInfo as (Int, String?) -> Unit
                val data = value as BaseResponse<UserInfo>
                viewModel.onLoginResponse(data)
                // Only error codes above 10000 reach function. The prefix increment passes the
                // updated count, so with errorCounts at 0 the first such error passes 1.
                if (data.error_code > 10000) {
                    function.invoke(++viewModel.errorCounts, data.error)
                }
            }
            7 -> {
                val function = callback as (BasePlan) -> Unit
                val data = bindInfo as BasePlan
                function.invoke(data)
            }
            else -> {
                val viewModel = callback as VerifyEmailModel
                val done = bindInfo as () -> Unit
                val data = value as BaseResponse<EmailVerifyRes>
                // On failure, verifyToken keeps its old value and done is not called; a successful
                // response without data sets verifyToken to null.
                if (data.isSuccess()) {
                    viewModel.verifyToken = data.data?.verify_token
                    done.invoke()
                }
            }
        }
    }
}
