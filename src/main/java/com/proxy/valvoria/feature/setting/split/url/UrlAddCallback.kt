/*
 * Handles the URL screen's actions as one function object whose branch is fixed by classId at
 * construction. Branch 0 parses the typed text into a host, rejects duplicates, and resolves IP
 * addresses off the main thread. It then stores and shows the new entry. Branch 1 replaces the
 * adapter's list, and any other value deletes the given entry from storage. All branches act
 * through the activity's views, adapter and ViewModel.
 */
package com.proxy.valvoria.feature.setting.split.url

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalnedor.common.data.db.UrlData
import com.jalnedor.common.utils.expand.getAllIpAddresses
import com.jalnedor.common.utils.expand.getContent
import com.jalnedor.common.utils.expand.toast
import com.jalnedor.common.utils.gson.GsonUtil
import com.proxy.valvoria.R
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UrlAddCallback(private val activity: UrlAddActivity, private val classId:Int) : (Any?) -> Unit {
    //按 classId 分发回调：0 添加域名，1 刷新列表，其余删除域名
    override fun invoke(p1: Any?) {
        when (classId) {
            0 ->{
                //这里添加域名的逻辑
                val view = p1 as View
                val inputUrl = activity.binding.etUrl.getContent()
                val host = try {
                    if (inputUrl.isNotEmpty()) {
                        val url = if (!inputUrl.startsWith("http://") && !inputUrl.startsWith("https://")) {
                            "http://$inputUrl"
                        } else {
                            inputUrl
                        }
                        URL(url).host
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // Input that URL rejects throws here, leaves host null and ends in the format
                    // toast.
                    e.printStackTrace()
                    null
                }
                if (!host.isNullOrEmpty()) {
                    activity.lifecycleScope.launch {
                        // The duplicate test checks whether any stored entry equals the raw
                        // input text.
                        if (activity.urlAdapter.dataList.any { it.url == inputUrl }) {
                            toast(activity.resources.getString(R.string.url_already_added))
                            return@launch
                        }
                        // The address lookup runs on the IO dispatcher. The rest of the block
                        // resumes on the lifecycle scope's main thread, where views and the
                        // adapter may be touched.
                        val ipAddresses = withContext(Dispatchers.IO) {
                            getAllIpAddresses(inputUrl)
                        }
                        if (!ipAddresses.isNullOrEmpty()) {
                            val ipJson = GsonUtil.toJson(ipAddresses)
                            // The resolved addresses are stored as a JSON string next to the raw
                            // input and the screen's bypass type.
                            val urlData = UrlData(url = inputUrl, hostAddress = ipJson.orEmpty(), bypassType = activity.mViewModel.bypassType)
                            Log.d("URLSPLIT", "${ipAddresses}")
                            activity.mViewModel.insertUrl(urlData)
                            val urlAdapter = activity.urlAdapter
                            urlAdapter.dataList.add(urlData)
                            // The entry is appended to the adapter at once rather than waiting for
                            // a reload. With 3 items after the add, position 2 is notified.
                            urlAdapter.notifyItemInserted(urlAdapter.dataList.size - 1)
                            // Clearing the field fires the text watcher, which disables the add
                            // button again.
                            activity.binding.etUrl.setText("")
                        } else {
                            toast(activity.resources.getString(R.string.url_fail_add))
                        }
                    }
                } else {
                    toast("host format is incorrect")
                }
            }
            1 ->{
                val bypassUrls = p1 as List<UrlData>
                // The list is copied into a new ArrayList before it is handed to the adapter.
                activity.urlAdapter.refreshData(bypassUrls.toCollection(ArrayList()))
            }
            else ->{
                //删除按钮点击后，从数据库删除该网址域名
                val data = p1 as UrlData
                // This deletes only from storage by url. The adapter's list is not touched here.
                activity.mViewModel.deleteUrl(data.url)
            }
        }
    }
}
