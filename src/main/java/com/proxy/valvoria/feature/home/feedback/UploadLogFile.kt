/*
 * Zips today's log file and uploads it through the repository's API. It returns without uploading
 * when no log file matches today's date or when zipping gives null. File work runs on the IO
 * dispatcher.
 */
package com.proxy.valvoria.feature.home.feedback

import com.jalnedor.common.log.TXLogImpl
import com.jalnedor.common.log.VpnLog
import com.proxy.valvoria.log.toZip

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FeedBackViewModel.uploadLogFile() {
    val logName = TXLogImpl.getLogFileName(TXLogImpl.getDateStr(System.currentTimeMillis()))
    VpnLog.logsDir.listFiles()?.toList()?.find {
        it.name == logName
    } ?: return
    val zipLog = withContext(Dispatchers.IO) {
        VpnLog.logsDir.resolve(logName).toZip()
    } ?: return
    val requestBody = withContext(Dispatchers.IO) {
        zipLog.readBytes()
    }.toRequestBody("text/plain".toMediaTypeOrNull())
    val resp = repository.apiService.uploadFileCon(requestBody)
    // The zip is deleted once the request returns, whether or not the upload succeeded.
    zipLog.delete()
    if (!resp.isSuccess()) {
        // A failed upload is only logged, on the main dispatcher; nothing is thrown to the caller.
        withContext(Dispatchers.Main) {
            VpnLog.d("upLoadLog", "upLoadLog failed e = ${resp.error}")
        }

    }

}
