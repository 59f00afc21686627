/*
 * Routes callbacks for many screens through one function object. classId picks a branch, target is
 * cast to that branch's owner, and the single argument p1 is cast to what the branch expects, such
 * as a View, a loading flag, a response or a list. A target or argument of the wrong type throws
 * ClassCastException at the cast. Branch 2 returns the inflated ViewBinding; the other branches
 * yield no meaningful value. Any classId outside 0 to 23 falls through to the
 * MultiVpnNodeListFragment branch.
 */
package com.jalnedor.common.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import coil.util._Collections
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.CreateOrderRes
import com.jalnedor.common.data.bean.FeedBackInfo
import com.jalnedor.common.data.bean.Usage
import com.jalnedor.common.data.bean.WeekUse
import com.jalnedor.common.data.db.ApplicationData
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.utils.expand.df
import com.jalnedor.common.utils.expand.getContent
import com.jalnedor.common.utils.expand.isEmail
import com.jalnedor.common.utils.expand.isPassword
import com.jalnedor.common.utils.expand.toast
import com.jalnedor.common.utils.expand.toastError
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.proxy.valvoria.App
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ActiveDialog
import com.proxy.valvoria.custome.dialog.InviteGiftDialog
import com.proxy.valvoria.custome.dialog.ReceiveCouponDialog
import com.proxy.valvoria.custome.dialog.UpGradeDialog
import com.proxy.valvoria.custome.view.AssertCouponView
import com.proxy.valvoria.custome.view.NormalSettingItemView
import com.proxy.valvoria.feature.account.DeleteAccountViewModel
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.account.fragment.FragmentRechargeOverview
import com.proxy.valvoria.feature.account.fragment.FragmentSettingEmailPwd
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterViewModel
import com.proxy.valvoria.feature.home.feedback.FeedBackActivity
import com.proxy.valvoria.feature.home.feedback.fragment.FeedBackDetailFragment
import com.proxy.valvoria.feature.home.fragment.NodeListFragment
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListAdapter
import com.proxy.valvoria.feature.home.invite.InviteFriendsActivity
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.product.purchase.PurchaseViewModel
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.feature.setting.split.app.AppSelectActivity
import com.proxy.valvoria.feature.setting.split.app.AppSelectSearchActivity
import com.proxy.valvoria.feature.vpn.fragment.MultiVpnNodeListFragment
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.PingState
import com.jalnedor.common.utils.expand.isRtl
import kotlin.math.ceil

@Suppress("UNCHECKED_CAST")
class UiCallbackAction(private val target: Any, private val classId: Int) :
    ((Any?) -> Any?) {
    override fun invoke(p1: Any?): Any? = when (classId) {
        // Same behavior as the loading observer in BaseActivity.observeLiveData: true shows a
        // non-cancelable dialog and false hides it.
        0 -> {
            val target = target as BaseActivity<*>
            val show = p1 as Boolean
            if (show) target.showLoading(false) else target.hideLoading()
        }
        // Showing goes through the fragment, but hiding goes to the host activity, and is skipped
        // when the fragment is detached or its host is not a BaseActivity.
        1 -> {
            val target = target as BaseFragment
            val show = p1 as Boolean
            if(show) target.showLoading(false) else (target.activity as? BaseActivity<*>)?.hideLoading()
        }
        // p1 is a ViewBinding class whose static inflate(LayoutInflater) method is called by
        // reflection with the target inflater; the new binding is this branch's return value.
        2 -> {
            val target = target as LayoutInflater
            (p1 as Class<*>).getMethod("inflate", LayoutInflater::class.java).invoke(null, target) as ViewBinding
        }
        // Opens the url through Launch.skipWebViewActivity with an empty third argument, then logs
        // a notice popup click with button here.
        3 -> {
            val target = target as AppCompatTextView
            val url = p1 as String
            Launch.skipWebViewActivity(target.context, url, "")
            FLog.event("notice_popup_click", hashMapOf("button" to "here"))
        }
        // The clicked view is unused; the dialog is dismissed and an exit click is logged.
        4 -> {
            val target = target as ActiveDialog
            val v = p1 as View
            target.dismiss()
            FLog.event("notice_popup_click", hashMapOf("button" to "exit"))
        }
        // dismiss runs before onClose, and the exit click is reported through giftClickEvent.
        5 -> {
            val target = target as InviteGiftDialog
            val v = p1 as View
            target.dismiss()
            target.onClose()
            InviteGiftDialog.giftClickEvent("exit")
        }
        // Dismisses, runs onClose, then logs an exit click on the coupon popup.
        6 -> {
            val target = target as ReceiveCouponDialog
            val v = p1 as View
            target.dismiss()
            target.onClose()
            FLog.event("vip_coupon_popup_click", hashMapOf("button" to "exit"))
        }
        // After closing, the dialog's isForce flag is reported together with true to
        // upgradeClickEvent.
        7 -> {
            val target = target as UpGradeDialog
            val v = p1 as View
            target.dismiss()
            target.onClose()
            UpGradeDialog.upgradeClickEvent(target.isForce, true)
        }
        // Nothing happens when onUseClickListener is null.
        8 -> {
            val target = target as AssertCouponView
            val v = p1 as View
            target.onUseClickListener?.invoke()
        }
        // Enabled items run onNormalClick; disabled items run onDisableClick when one is set,
        // otherwise they show the disabled tip toast.
        9 -> {
            val target = target as NormalSettingItemView
            val v = p1 as View
            if(target.isEnable) {
                target.onNormalClick?.invoke()
            } else if(target.onDisableClick == null){
                toast(R.string.setting_disalbe_tips)
            } else {
                target.onDisableClick?.invoke()
            }

        }
        // Any response routed here marks the deletion as done; its content is not checked.
        10 -> {
            val target = target as DeleteAccountViewModel
            val it = p1 as BaseResponse
            target.deleteLiveData.value = true
        }
        // The returned job is kept in useCouponJob; the first lambda shows a non-cancelable
        // loading dialog and the trailing lambda hides it.
        11 -> {
            val target = target as AssetCenterActivity
            val v = p1 as View
            // 取消上一次未完成的请求后重新请求优惠券
            target.useCouponJob = CouponManager.requestCoupons({ target.showLoading(false) }, true) {
                target.hideLoading()
            }
        }
        // Builds the usage bar chart; a null list leaves the chart untouched. In RTL layouts the
        // stored data is reversed, so the original order reads from right to left.
        12 -> {
            val target = target as FragmentRechargeOverview
            val it = p1 as List<Usage>?
            it?.let {
                target.chartData = it
                if (isRtl()) {
                    target.chartData = target.chartData?.asReversed()
                }
                val barChart = target.binding.barChart
                val yVals = arrayListOf<BarEntry>()
                // Each bar's x is its index in chartData and its y is used_traffic.
                target.chartData!!.forEachIndexed { index, usage ->
                    yVals.add(BarEntry(index.toFloat(), usage.used_traffic.toFloat()))
                }
                val set1: BarDataSet
                set1 = BarDataSet(yVals, "")
                set1.setDrawValues(false)
                set1.color = ContextCompat.getColor(_Collections.getAppContext(), R.color.color_18DAA3)
                set1.valueTextColor = ContextCompat.getColor(_Collections.getAppContext(), R.color.color_B3000000)
                set1.valueTextSize = 12f
                val barData = BarData(set1)
                barData.barWidth = 0.5f // set custom bar width
                barChart.data = barData
                // The axis maximum starts at defaultChartValue and rises to the largest
                // used_traffic; scanning the original list finds the same peak as the reversed
                // one.
                var maxValue = target.defaultChartValue
                it.forEach { data ->
                    if (data.used_traffic > maxValue) {
                        maxValue = data.used_traffic
                    }
                }

                // 按 GB / MB / KB / B 选择坐标轴单位
                val maxValueTemp = maxValue / 1073741824
                // Picks the first unit whose divisor fits into maxValue at least once. For
                // example, 3,221,225,472 bytes divided by 1073741824 gives 3, so the unit is GB
                // and the value is 3.
                val result = when {
                    maxValueTemp >= 1 -> Triple(df.format(maxValue / 1073741824f), "GB", 1073741824)
                    maxValue / 1048576 >= 1 -> Triple(df.format(maxValue / 1048576f), "MB", 1048576)
                    maxValue / 1024 >= 1 -> Triple(df.format(maxValue / 1024f), "KB", 1024)
                    else -> Triple(df.format(maxValue), "B", 1)
                }
                // Values above 5 stay the same when they are multiples of 10, round up to the next
                // 5 when the remainder is 5 or less, and otherwise round up to the next 10, so 23
                // becomes 25 and 27 becomes 30. Values of 5 or less round up to a whole number, so
                // 3.2 becomes 4.
                var maxValue1 = result.first.toFloat()
                maxValue1 = if (maxValue1 > 5) {
                    if (maxValue1 < 1) {
                        ceil(maxValue1 * 2) / 2
                    } else {
                        if (maxValue1 % 10 == 0f) {
                            maxValue1
                        } else {
                            if (maxValue1 % 10 <= 5) {
                                ceil(maxValue1 / 5) * 5
                            } else {
                                ceil(maxValue1 / 10) * 10
                            }
                        }
                    }
                } else {
                    ceil(maxValue1)
                }
                // The rounded maximum is scaled back to bytes with the unit's divisor, so 25 MB
                // becomes 25 × 1048576; the divisor and its label are stored on the fragment.
                target.also { t ->
                    maxValue1 *= result.third
                    t.curChartUnit = result.third
                    t.curChartUnitStr = result.second
                }
                // Both axes get the same maximum, and invalidate redraws the chart with the new
                // data.
                barChart.axisRight.axisMaximum = maxValue1
                barChart.axisLeft.axisMaximum = maxValue1
                barChart.invalidate()
            }
        }
        // Checks run in order and only the first failure is shown: email format, then both
        // password formats, then equality. Only valid input fills sendEmailData and sends, and
        // onSendEmailSuccess runs from sendEmail's callback.
        13 -> {
            val target = target as FragmentSettingEmailPwd
            val v = p1 as View
            val emailTxt = target.binding.etEmail.getContent()
            val passwordTxt = target.binding.etPassword.getContent()
            val passwordConfirmTxt = target.binding.etPasswordConfirm.getContent()
            if (!emailTxt.isEmail()) {
                R.string.login_email_format_hint.toastError()
            } else if (!passwordTxt.isPassword() || !passwordConfirmTxt.isPassword()) {
                R.string.login_password_format_hint.toastError()
            } else if (passwordTxt != passwordConfirmTxt) {
                R.string.login_password_confirm_rule_hint.toastError()
            } else {
                target.verifyEmailModel.apply {
                    sendEmailData.email = emailTxt
                    sendEmailData.password = passwordTxt
                    sendEmail {
                        target.onSendEmailSuccess()
                    }
                }
            }
        }
        // postValue lets this run off the main thread; a null data or null traffics posts null.
        14 -> {
            val target = target as RechargeCenterViewModel
            val it = p1 as BaseResponse
            target.traffic7dLiveData.postValue((it.data as WeekUse?)?.traffics)
        }
        // p1 becomes the feedback toolbar's title.
        15 -> {
            val target = target as FeedBackActivity
            val s = p1 as String
            target.binding.toolBar.setTitle(s)
        }
        // The location is sent as country/city/region from the stored user info, or as an empty
        // string when none is stored. A missing issue id is sent as 0. The log upload starts right
        // after feedBack is called, not from its callback.
        16 -> {
            val target = target as FeedBackDetailFragment
            val v = p1 as View
            val desc = target.binding.edProblem.getContent()
            val pro = PreferenceSettings.getUserInfo()?.let {
                "${it.country}/${it.city}/${it.region}"
            } ?: ""
            val hasLog = target.binding.switchLog.isChecked
            val model = target.viewModel
            val info = FeedBackInfo(model.selIssueId ?: 0, desc, pro, hasLog)
            model.feedBack(info) {
                target.activity?.finish()
            }
            if (info.has_upload_logs) model.uploadLogFile()
        }
        // Nodes are marked untested and NotPing is emitted only when a cached list exists;
        // refreshNodes and the reload event run in either case.
        17 -> {
            val target = target as NodeListFragment
            val v = p1 as View
            // 重置测速结果并重新加载节点
            NodesManager.valvoRiaId = Int.MAX_VALUE
            CommonCache.totalList?.let {
                for (vpn in it) {
                    vpn.pingTime = 99999.0
                }
                NodesManager.emitPingState(PingState.NotPing)
            }
            NodesManager.refreshNodes()
            FLog.event("node_page_click", hashMapOf("from" to NodeListFragment.FROM, "tab" to target.curTabName,
                "button" to "reload"))
        }
        // The clicked view is ignored; the click goes straight to the adapter's onClickMulti.
        18 -> {
            val target = target as VpnNodeListAdapter
            val v = p1 as View
            target.onClickMulti()
        }
        // p1 is ignored; the first tab of tabGroup is selected.
        19 -> {
            val target = target as InviteFriendsActivity
            target.binding.tabGroup.selectTab(target.binding.tabGroup.getTabAt(0))
        }
        // Only a successful response continues the login flow; any other response is dropped here.
        20 -> {
            val target = target as LoginActivity
            val it = p1 as BaseResponse
            if (it.isSuccess) {
                target.doOnLoginSuccess()
            }
        }
        // A missing data or order_id is set as an empty string, so observers always receive a
        // value.
        21 -> {
            val target = target as PurchaseViewModel
            val it = p1 as BaseResponse
            target.subOrderIdLiveData.value = (it.data as CreateOrderRes?)?.order_id ?: ""
        }
        // System apps and this app's own package are filtered out before the list reaches the
        // adapter.
        22 -> {
            val target = target as AppSelectActivity
            val list = (p1 as List<ApplicationData>).filterTo(ArrayList()) {
                !it.isSystemApp && it.packageName != App.appContext.packageName
            }
            target.applicationAdapter.refreshData(list)
        }
        // The search results are copied into a new ArrayList without filtering.
        23 -> {
            val target = target as AppSelectSearchActivity
            val list = p1 as List<ApplicationData>
            target.applicationAdapter.refreshData(ArrayList(list))
        }
        else -> {
            val target = target as MultiVpnNodeListFragment
            val data = p1 as ArrayList<VpnNode>
            target.vpnNodeAdapter.refreshData(data)
            target.binding.ivNoData.isVisible = data.isEmpty()
        }
    }
}
