/*
 * Runs the system ping command against a host and parses its summary lines into packet loss and
 * average round-trip time, and also tells whether the calling process is the app's main process.
 * ping starts the process, waits for it to exit, then reads the combined output line by line,
 * passing lines that match to the two extract functions. Those functions return fixed fallback
 * values when their pattern is absent, and ping returns the same fallbacks if anything throws. The
 * object is also a coroutine scope running on the IO dispatcher.
 */
package com.jalnedor.common.utils

import android.app.ActivityManager
import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Ping工具类
 */
object Ping : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * 判断当前是否为主进程
     * 使用ActivityManager获取当前进程信息，并比对
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myPid = android.os.Process.myPid()
        var processName: String? = null
        // runningAppProcesses may be null; processName then stays null and the comparison returns
        // false.
        am.runningAppProcesses?.let {
            for (proInfo in it) {
                if (proInfo.pid == myPid) {
                    processName = proInfo.processName
                    break
                }
            }
        }
        return processName == context.packageName // 当前进程名与应用程序包名相同，则判定为主进程
    }

    /**
     * 提取平均 Ping 时间
     */
    @JvmStatic
    fun extractAverageTime(output: String): Double {
        // Captures the second slash-separated field after the label, so "min/avg/max/mdev =
        // 10.1/12.5/15.0/1.2 ms" gives 12.5.
        val regex = Regex("""min/avg/max/mdev = [^/]+/([^/]+)/""")
        val matchResult = regex.find(output)
        return if (matchResult != null) {
            matchResult.groupValues[1].toDouble()
        } else {
            100000.0
        }
    }

    /**
     * 提取丢包百分比
     */
    @JvmStatic
    fun extractPacketLoss(output: String): Double {
        val regex = Regex("""(\d+)% packet loss""")
        val matchResult = regex.find(output)
        return if (matchResult != null) {
            matchResult.groupValues[1].toDouble()
        } else {
            -1.0
        }
    }

    /**
     * 执行 Ping 命令并提取结果
     */
    @JvmStatic
    fun ping(host: String): PingResult {
        val processBuilder = ProcessBuilder()
        processBuilder.redirectErrorStream(true)
        // Sends ten echo requests 0.2 s apart; because the error stream is redirected, error text
        // is read together with normal output.
        val command = listOf("ping", "-c", "10", "-i", "0.2", host)
        processBuilder.command(command)
        var process: Process? = null
        return try {
            process = processBuilder.start()
            process.waitFor()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var packetLoss = -1.0
            var averageTime = 100000.0
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                if (line!!.contains("packet loss")) {
                    packetLoss = extractPacketLoss(line!!)
                }
                if (line!!.contains("min/avg/max")) {
                    averageTime = extractAverageTime(line!!)
                }
            }
            PingResult(packetLoss, averageTime)
        } catch (e: Exception) {
            PingResult(-1.0, 100000.0)
        } finally {
            try {
                process?.destroy()
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
}
