/*
 * Shows the account balance and a seven-day traffic bar chart on the recharge screen. initViews
 * sets up the chart axes once and fills the balance from stored user info. loadData asks the
 * activity-scoped view model for weekly usage. The observer stores each delivered list in
 * chartData, which the axis formatters read for weekday labels and label widths, and then redraws
 * the chart. The user-info flow refreshes the balance when vip_expire_time changes.
 */
package com.proxy.valvoria.feature.account.fragment

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.util.appContext
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.Usage
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.isRtl
import com.jalnedor.common.utils.expand.toByteString
import com.jalnedor.common.utils.expand.toByteStringByUnit
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentRechargeOverviewBinding
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FragmentRechargeOverview : BaseFragment<FragmentRechargeOverviewBinding>() {

    /**
     * Scoped to the hosting activity, so fragments of the same activity that ask for it get the
     * same instance.
     */
    private val mViewModel by activityViewModels<RechargeCenterViewModel>()

    /**
     * 当前表格单位
     */
    private var curChartUnit = 1
    /**
     * Appended to every value-axis label, including the zero label, so its length counts in the
     * zero-label padding.
     */
    private var curChartUnitStr = ""

    /**
     * Null until the first usage list arrives; until then x labels are empty and the zero label is
     * sized from defaultChartValue.
     */
    private var chartData: List<Usage>? = null
    /**
     * 100 * 1024 = 102400, the reference value for label width when there is no usage data.
     */
    private val defaultChartValue = 100 * 1024L

    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel)
    }

    override fun initViews() {
        updateUserInfo(PreferenceSettings.getUserInfo())

        binding.barChart.apply {
            // An empty no-data text leaves the chart blank until data arrives.
            setNoDataText("")
            description.isEnabled = false  // 禁用Legend和说明
            legend.isEnabled = false
            setTouchEnabled(false)
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // A step of 1 keeps one x label per bar, matching the index-based x values built
                // in the observer.
                granularity = 1f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return runCatching {
                            // toInt truncates the axis position to a list index; positions outside
                            // the list give an empty label.
                            chartData?.getOrNull(value.toInt())?.week ?: ""
                        }.getOrDefault("")
                    }
                }
            }
            // In RTL layouts the value axis sits on the right. The hidden left axis still gets
            // minimum 0 because data sets plot against the left axis by default.
            if (isRtl()) {
                axisRight.apply {
                    axisMinimum = 0f
                    setDrawGridLines(true)
                    setDrawAxisLine(false)
                    gridLineWidth = 1f
                    // Forces exactly six evenly spaced labels from minimum to maximum.
                    setLabelCount(6, true)
                    enableGridDashedLine(10f, 10f, 0f)
                    gridColor = ContextCompat.getColor(appContext, R.color.color_C7C7CC)
                    setDrawZeroLine(true)  //将0线显示出来
                    zeroLineWidth = 1f
                    zeroLineColor = Color.BLACK
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return formatAxisValue(value)
                        }
                    }
                }
                axisLeft.axisMinimum = 0f
                axisLeft.isEnabled = false
            } else {
                axisLeft.apply {
                    axisMinimum = 0f
                    setDrawGridLines(true)
                    setDrawAxisLine(false)
                    gridLineWidth = 1f
                    setLabelCount(6, true)
                    enableGridDashedLine(10f, 10f, 0f)
                    gridColor = ContextCompat.getColor(appContext, R.color.color_C7C7CC)
                    setDrawZeroLine(true)  //将0线显示出来
                    zeroLineWidth = 1f
                    zeroLineColor = Color.BLACK
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return formatAxisValue(value)
                        }
                    }
                }
                axisRight.isEnabled = false
            }

            animateY(200)
            invalidate()
        }
    }

    // The zero label is padded to the width of the widest label so the axis keeps its width
    private fun formatAxisValue(value: Float): String {
        return if (value == 0f) {
            // Uses the usage value whose formatted text is longest, not the largest value, since
            // width is what matters here.
            val defaultValue =
                if (chartData.isNullOrEmpty()) defaultChartValue else chartData?.maxByOrNull { it.used_traffic.toByteStringByUnit(
                    curChartUnit).length}?.used_traffic ?: defaultChartValue

            val maxValue = defaultValue.toByteStringByUnit(curChartUnit) + curChartUnitStr
            val minValue = "0" + curChartUnitStr

            // Example: if maxValue is 3 characters longer than minValue, the zero label gains 3 +
            // 2 = 5 spaces.
            val number = maxValue.length - minValue.length

            // RTL pads after the zero and LTR pads before it, so the padding always falls on the
            // side away from the bars.
            if (isRtl()) {
                minValue.padEnd(minValue.length + number + 2)
            } else{
                minValue.padStart(minValue.length + number + 2)
            }
        } else {
            // Values are truncated to a whole Long before formatting.
            value.toLong().toByteStringByUnit(curChartUnit) + curChartUnitStr
        }
    }

    override fun loadData() {
        mViewModel.requestWeeklyUse()
    }


    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.traffic7dLiveData.observe(this) {
            it ?: return@observe

            // Stored before the chart redraws, so the formatters read the new list.
            chartData = it

            // The x value is the list index, the same index the x-axis formatter uses to look up
            // the weekday.
            val ds = it.mapIndexed { index, dailyUse -> BarEntry(index.toFloat(), dailyUse.used_traffic.toFloat()) }

            binding.barChart.data = BarData(BarDataSet(ds, null).apply {
                setDrawValues(false)
                color = ContextCompat.getColor(appContext, R.color.color_ABC0C5)   // 设置柱形图颜色
                highLightColor = ContextCompat.getColor(appContext, R.color.color_00D4FF)
                formLineWidth = 0f
                barShadowColor = Color.TRANSPARENT
            }).apply {
                // Half of the x step of 1, so bars fill half the space given to each day.
                barWidth = 0.5f  // set custom bar width
            }
            binding.barChart.invalidate()
        }

        // Collected in lifecycleScope until the fragment is destroyed. A change to other fields
        // alone, such as flowByte, does not pass the distinct filter.
        PreferenceSettings.userInfoFlow
            .distinctUntilChangedBy { it?.vip_expire_time }
            .onEach {
                it ?: return@onEach
                updateUserInfo(it)
            }.launchIn(lifecycleScope)
    }


    /**
     * VIP users see the unlimited text with the shader on. Other users see flowByte as a byte
     * string. A null user leaves the text unchanged.
     */
    fun updateUserInfo(userInfo: UserInfo?) {
        userInfo ?: return

        if (userInfo.isVip) {
            binding.tvWalletData.text = getString(R.string.report_data_unlimited)
            binding.tvWalletData.enableShader(true)
        } else {
            binding.tvWalletData.text = userInfo.flowByte.toByteString()
            binding.tvWalletData.enableShader(false)
        }
    }
}
