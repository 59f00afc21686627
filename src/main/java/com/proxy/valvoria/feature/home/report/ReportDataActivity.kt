/*
 * Fills the report from ReportDataCollector's values when the views are set up, then draws the
 * speed chart from its samples in loadData. Like asks the Play review manager for a review flow.
 * Dislike opens feedback and closes the report.
 */
package com.proxy.valvoria.feature.home.report

import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalnedor.common.cache.ReportDataCollector
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.utils.expand.isEnglish
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.databinding.ActivityReportDataBinding
import com.proxy.valvoria.feature.home.feedback.FeedBackActivity
import com.proxy.valvoria.util.`ProcessUtilKt$$ExternalSyntheticLambda0`
import coil.util.launch
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The report of the connection that just ended: duration, speeds, data left, node and a speed
 * chart, with like (the in-app review) and dislike (feedback).
 */
@AndroidEntryPoint
class ReportDataActivity : Hilt_ReportDataActivity<ActivityReportDataBinding>() {

    override fun initViews() {
        binding.tvDurShow.text = ReportDataCollector.duration
        binding.tvUpTotal.text = ReportDataCollector.getTotalUpSpeed()
        binding.tvDownTotal.text = ReportDataCollector.getTotalDownSpeed()
        binding.tvRemain.text = ReportDataCollector.getRemainingData()
        binding.tvProtocol.text = ReportDataCollector.protocol
        binding.tvNodeName.text = if (isEnglish()) ReportDataCollector.NodeName_En else ReportDataCollector.NodeName_Ar
        binding.tvIp.text = ReportDataCollector.ipAddress
        // A stored ping of 99999 or more, including the default when none was saved, shows as a
        // dash; a stored 85 shows as "85 ms".
        binding.tvPing.text = globalKV.getInt("report_data_ping", 99999).let { if (it >= 99999) "-" else "$it ms" }
        binding.ivClose.setDebounceListener { finish() }
        binding.btnConfirm.setDebounceListener { finish() }
        binding.flLike.setDebounceListener {
            val manager = ReviewManagerFactory.create(this)
            // The request runs asynchronously, and its result goes to the completion listener,
            // which is given the manager and this activity.
            manager.requestReviewFlow().addOnCompleteListener(`ProcessUtilKt$$ExternalSyntheticLambda0`(manager, this))
        }
        binding.flDisLike.setDebounceListener {
            launch(FeedBackActivity::class.java)
            // Because the report is finished here, going back from feedback does not return to it.
            finish()
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            val samples = ReportDataCollector.getDurSpeed()
            binding.networkChartView.uploadData = samples.map { it.upData.toFloat() }
            binding.networkChartView.downloadData = samples.map { it.downData.toFloat() }
            // The chart's top is the largest up or down sample, but at least 1, so an empty or
            // all-zero series still gets a nonzero scale; peaks of 300 up and 500 down give 500.
            binding.networkChartView.maxDataValue =
                (samples.maxOfOrNull { maxOf(it.upData, it.downData) } ?: 0L).coerceAtLeast(1L).toFloat()
            binding.networkChartView.invalidate()
        }
    }
}
