/*
 * Zips one log file off the main thread, reads the zip into a text/plain body and uploads it
 * through the repository's ApiService, deleting the zip afterwards even when the upload throws;
 * the loading indicator stays until the launch completes.
 */
package com.proxy.valvoria.log

import coil.util.launch
import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.mvvm.BaseViewModel
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LogViewModel(val repository: LogRepository) : BaseViewModel() {

    /**
     * Uploads the log file [fileName] of the logs folder, zipped; a failure is shown as a toast.
     */
    fun uploadLog(fileName: String) {
        launch({
            showLoading()
            // toZip gives null for a missing or unzippable file, so throwing here ends the launch
            // before any upload.
            val zipLog = withContext(Dispatchers.IO) { VpnLog.logsDir.resolve(fileName).toZip() }
                ?: throw FileNotFoundException(fileName)
            val requestBody = withContext(Dispatchers.IO) {
                zipLog.readBytes()
            }.toRequestBody("text/plain".toMediaTypeOrNull())
            try {
                repository.apiService.uploadFileCon(requestBody)
            } finally {
                zipLog.delete()
            }
        }, onComplete = {
            hideLoading()
        })
    }
}
