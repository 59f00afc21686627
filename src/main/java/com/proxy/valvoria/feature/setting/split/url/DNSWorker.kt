package com.proxy.valvoria.feature.setting.split.url

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coil.util._Collections
import com.bytedance.bdtracker.MergedCompanion
import com.jalnedor.common.data.db.AppDatabase
import com.jalnedor.common.utils.expand.getAllIpAddresses
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DNSWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    val dao = AppDatabase.getInstance(_Collections.getAppContext()).vpnNodeDao()

    override suspend fun doWork(): Result {
        // Resolves the IP addresses of every bypass URL and stores them as JSON.
        // start is captured but never read in this block.
        val start = System.currentTimeMillis()
        val allBypassUrls = dao.getAllBypassUrls()
        allBypassUrls.forEach {
            val res = withContext(Dispatchers.IO) { getAllIpAddresses(it.url) }
            // A URL that resolves to nothing keeps its previous hostAddress; a null JSON
            // result stores an empty string.
            if (res.isNotEmpty()) {
                it.hostAddress = MergedCompanion.toJson(res) ?: ""
            }
        }
        // Writes back every bypass URL in one call, including ones left unchanged.
        dao.updateUrls(allBypassUrls)
        return Result.success();
    }
}
