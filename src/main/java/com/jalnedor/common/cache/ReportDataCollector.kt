/*
 * Gathers per-session connection statistics for a report screen: node details, speed samples
 * stored through the DAO, and running upload and download totals kept in globalKV. start resets
 * this state and records the node, addSpeedData stores samples and raises the totals, and the
 * getters turn totals and the duration text into display strings. getDurSpeed reduces the stored
 * samples to a chart series of at most 11 points. stop either passes control to a caller callback
 * or clears the same state start clears.
 */
package com.jalnedor.common.cache

import android.content.Context
import coil.util.launch
import com.proxy.valvoria.feature.home.report.ReportDataActivity
import android.os.SystemClock
import android.util.Log
import coil.util._Collections
import com.jalnedor.common.cache.config.ConfigManager
import com.jalnedor.common.data.db.AppDataDao
import com.jalnedor.common.data.db.AppDatabase
import com.jalnedor.common.data.db.ReportUpDown
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.utils.expand.toByteString
import com.jalnedor.common.utils.expand.toByteString0
import com.proxy.valvoria.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delegating to an IO scope makes every bare launch below run off the main thread; the returned
 * jobs are discarded, so callers cannot wait for them or rely on their order.
 */
object ReportDataCollector : CoroutineScope by CoroutineScope(Dispatchers.IO) {
    val dao: AppDataDao = AppDatabase.getInstance(_Collections.getAppContext()).vpnNodeDao()

    // 协议、节点名、虚拟 ip
    var protocol: String = ""
    var NodeName_En: String = ""
    var NodeName_Ar: String = ""
    var ipAddress: String = ""

    var duration: String = ""
    fun getDurationSecond(): Long {
        try {
            duration.split(":").map {
                it.toInt()
            }.apply {
                // Expects "h:m:s"; for example "01:02:03" gives 3600 + 120 + 3 = 3723, while text
                // with fewer parts or non-numeric parts falls into the catch and yields 0.
                return this[0] * 60L * 60L + this[1] * 60L + this[2]
            }
        } catch (e: Exception) {
            return 0L
        }
    }

    // 当前剩余流量
    fun getRemainingData(): String {
        // VIP users get the unlimited label; otherwise the formatted flowByte is shown, or "-"
        // when user info or flowByte is missing.
        if (PreferenceSettings.userInfo?.isVip == true)
            return _Collections.getAppContext().getString(R.string.report_data_unlimited)
        return PreferenceSettings.userInfo?.flowByte?.toByteString0() ?: "-"
    }

    // 总速下载
    fun getTotalDownSpeed(): String {
        val totalDownData = globalKV.getLong("report_data_total_down", 0L)
        val sec = getDurationSecond()
        // The average rate is total bytes over session seconds, so 7,200,000 bytes over 3600 s
        // gives 2000 per second before formatting; an empty string means no positive duration
        // could be parsed.
        if (sec <= 0) return ""
        return totalDownData.div(sec).toByteString() + "/s"
    }

    // 总上传
    fun getTotalUpSpeed(): String {
        val totalUpData = globalKV.getLong("report_data_total_up", 0L)
        val sec = getDurationSecond()
        if (sec <= 0) return ""
        return totalUpData.div(sec).toByteString() + "/s"
    }

    /**
     * stop reads this flag and then resets it to false; it only gates the callback path there.
     */
    var markCollect = false
    fun start(node: VpnNode?) {
        launch {
            SystemClock.elapsedRealtime()
            duration = ""
            globalKV.putLong("report_data_total_up", 0L)
            globalKV.putLong("report_data_total_down", 0L)
            globalKV.putInt("report_data_ping", 99999)
            // A missing node falls back to "Trojan" and empty names and host.
            protocol = node?.protocolName ?: "Trojan"
            NodeName_En = node?.title ?: ""
            NodeName_Ar = node?.title_ar ?: ""
            ipAddress = node?.host ?: ""
            dao.deleteAllReportUpDownData() // 首先清空一下数据库
        }
    }

    fun List<ReportUpDown>.toAverage(): ReportUpDown {
        val len = this.size
        var sumUp = 0L
        var sumDown = 0L
        this.forEach {
            sumUp += it.upData
            sumDown += it.downData
        }
        // Integer division truncates, so up values 3 and 4 average to 3.
        return ReportUpDown(upData = sumUp.div(len), downData = sumDown.div(len))
    }

    fun addSpeedData(up: Long, down: Long, totalDown: Long, totalUp: Long) {
        launch {
            val data = ReportUpDown(upData = up, downData = down)
            dao.insertReportUpDown(
                data
            )

            // Each total is read, compared and written under one lock, so concurrent sample jobs
            // cannot overwrite a larger total with a smaller one.
            synchronized(ReportDataCollector) {
                totalDown.apply {
                    val old = globalKV.getLong("report_data_total_down", 0L)
                    if (old < this) { // 最大只能是增长的数值，
                        globalKV.putLong("report_data_total_down", this)
                    }
                }
                totalUp.apply {
                    val old = globalKV.getLong("report_data_total_up", 0L)
                    if (old < this) {
                        globalKV.putLong("report_data_total_up", this)
                    }
                }
            }
        }
    }

    // 折线图的数据，超过 10 条时按段取平均
    suspend fun getDurSpeed(): List<ReportUpDown> = withContext(Dispatchers.IO) {
        val sourceList: List<ReportUpDown> = dao.getReportUpDownData()
        // Ten rows or fewer are returned as stored.
        if (sourceList.size > 10) {
            // With 25 rows K is 2, so the ten chunks cover rows 0 to 19, and each chunk becomes
            // one averaged point.
            val K = sourceList.size / 10
            mutableListOf<ReportUpDown>().apply {
                repeat(10) {
                    val sub: List<ReportUpDown> = sourceList.subList(
                        it * K, ((it + 1) * K)
                            .let { end ->
                                if (end > sourceList.size) sourceList.size else end
                            }
                    )
                    Log.d("ReportDataCollector", "simplify sublist = $sub")
                    add(
                        if (sub.isNotEmpty()) sub.toAverage() else ReportUpDown()
                    )
                }
                // The remaining 25 % 10 = 5 rows form an eleventh averaged point; when the size is
                // a multiple of ten, no extra point is added.
                val I = sourceList.size % 10
                val lastList = sourceList.subList(sourceList.size - I, sourceList.size)
                if (I > 0)
                    add(
                        if (lastList.isNotEmpty()) lastList.toAverage() else ReportUpDown()
                    )
            }
        } else sourceList
    }

    /**
     * Opens the report of the session that just ended.
     */
    fun checkAndReportRejected(context: Context) {
        context.launch(ReportDataActivity::class.java)
    }

    fun stop(onCondition: () -> Unit) {
        launch {
            val sec = getDurationSecond()
            val rep = ConfigManager.get_config()
            // The threshold is in minutes while sec is in seconds, which is why it is multiplied
            // by 60 below.
            val duration: Int = rep?.connect_report_duration ?: 10//如果获取不到这个配置，默认是10分钟
            // With the default of 10, a marked session of 600 seconds or more runs onCondition on
            // the main thread and keeps the collected data; every other case clears it.
            if (markCollect && sec >= duration * 60) withContext(Dispatchers.Main) {
                onCondition()
            } else  {
                ReportDataCollector.duration = ""
                globalKV.putLong("report_data_total_up", 0L)
                globalKV.putLong("report_data_total_down", 0L)
                globalKV.putInt("report_data_ping", 99999)
                protocol = ""
                NodeName_Ar = ""
                NodeName_En = ""
                ipAddress = ""
                dao.deleteAllReportUpDownData() // 首先清空一下数据库
            }
            // The flag is cleared on both paths, so each session must set it again before stop to
            // reach the callback.
            markCollect = false
        }
    }
}
