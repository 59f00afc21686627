/*
 * Shows the log files found in VpnLog.logsDir in a list, newest first, and lets the user upload,
 * share or delete each one. initViews creates the adapter with three item callbacks and attaches
 * it, and loadData then fills it from a disk listing run on the IO dispatcher. Coroutines run in
 * the activity's own MainScope, which onDestroy cancels. Deleting a file reloads the whole listing
 * and resets the adapter.
 */
package com.proxy.valvoria.log

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util.setStatusBarLightMode
import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.expand.toByteString
import com.jalnedor.common.utils.expand.toastError
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.ActivityLogsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class LogsActivity: Hilt_LogsActivity<ActivityLogsBinding>(), CoroutineScope by MainScope() {
    private val viewModel by viewModels<LogViewModel>()
    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(viewModel)

    private var rvAdapter: LogFileAdapter? = null
    private var confirmDialog: ConfirmDialog? = null

    /**
     * The three lambdas passed to the adapter are, in order, the upload, share and delete actions
     * for a tapped LogFile.
     */
    override fun initViews() {
        setStatusBarLightMode()
        rvAdapter = LogFileAdapter(this,  {
            viewModel.uploadLog(it.fileName)
        }, {
            launch {
                // Zipping runs off the main thread, and the result may be null, which the check
                // below handles.
                val file = withContext(Dispatchers.IO){
                    VpnLog.logsDir.resolve(it.fileName).toZip()
                }
                if (file != null && file.exists()) {
                    val share = Intent(Intent.ACTION_SEND).apply {
                        // From API 24 a FileProvider content URI with a read grant is used. Older
                        // versions share a plain file URI. The authority string must match the
                        // provider declared for the app.
                        val path =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                this@LogsActivity,
                                "com.proxy.valvoria.provider",
                                file
                            ).also {
                                addFlags(
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } else {
                                Uri.fromFile(file)
                            }
                        putExtra(Intent.EXTRA_STREAM, path)
                        type = "text/plain"
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    this@LogsActivity.startActivity(
                        Intent.createChooser(share, "Share Log File")
                    )
                } else {
                    "File Not Exit".toastError()
                }
            }
        }, { logFile ->
            confirmDialog ?: run{
                confirmDialog = ConfirmDialog(this, ConfirmData(titleResId = com.proxy.valvoria.R.string.dialog_delete_account_title, subtitleResId = com.proxy.valvoria.R.string.dialog_del_all_log))
            }
            confirmDialog?.onConfirm = {
                launch {
                    deleteLogTask(
                        fileName = logFile.fileName
                    )
                }
            }
            confirmDialog?.show()
        }).apply {
            binding.recyclerView.layoutManager = LinearLayoutManager(this@LogsActivity)
            binding.recyclerView.adapter = this
        }
    }

    override fun loadData() {
        launch {
            // loadFiles sorts oldest date first, so reversing puts the newest log at the top.
            val logs = loadFiles().reversed()
            rvAdapter?.apply {
                this.logs = logs
                notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // Cancels launched loads, shares and deletes so that none of them touches the adapter
        // after the activity is gone.
        cancel()
        super.onDestroy()
    }

    // Lists the log files whose names match the log file pattern
    private suspend fun loadFiles() = withContext(Dispatchers.IO) {
        // A missing or unreadable directory makes listFiles return null, which orEmpty turns into
        // an empty list. Names that don't fully match REGEX_FILE are skipped.
        VpnLog.logsDir.listFiles()?.toList()?.mapNotNull { file ->
            LogFile.REGEX_FILE.matchEntire(file.name)?.run {
                LogFile(file.name, file.length().toByteString())
            }
        }?.sortedWith(compareBy { it.date }).orEmpty()
    }

    private suspend fun deleteLogTask(fileName: String) {
        // The delete and the re-listing run together on IO, so the list shown reflects the disk
        // after the deletion.
        val files = withContext(Dispatchers.IO) {
            cacheDir.resolve("logs/$fileName").delete()
            loadFiles()
        }
        rvAdapter?.apply {
            logs = files.reversed()
            notifyDataSetChanged()
        }
    }
}
