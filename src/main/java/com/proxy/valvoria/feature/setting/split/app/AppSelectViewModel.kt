/*
 * Lists the apps that hold the INTERNET permission, marks those already stored in BypassRepository
 * for the current bypassType as selected, and publishes them sorted by name through
 * applicationDatas. It also loads, inserts and deletes bypass apps and URLs in the repository.
 * getBypassApplications fills a private master list under a lock, and searchApplication copies and
 * filters that list off the main thread, so a search run before the first load finishes gets an
 * empty list. bypassType must be set before the load, URL-delete and URL-fetch calls, because they
 * read it when they run.
 */
package com.proxy.valvoria.feature.setting.split.app

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalnedor.common.data.db.ApplicationData
import com.jalnedor.common.data.db.BypassRepository
import com.jalnedor.common.data.db.UrlData
import com.jalnedor.common.mvvm.BaseViewModel
import coil.util._Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppSelectViewModel(private val repository: BypassRepository) : BaseViewModel() {
    /**
     * The loading coroutine writes this list and Default-dispatcher searches read it, so every
     * access synchronizes on the list itself.
     */
    private val allApplicationDatas = mutableListOf<ApplicationData>()

    val applicationDatas = MutableLiveData<MutableList<ApplicationData>>()

    val urlDatas = MutableLiveData<List<UrlData>>()

    /**
     * Passed to both repository queries and to deleteBypassUrl; deleteBypassApplication takes its
     * mode as an argument instead.
     */
    var bypassType = 0

    fun getBypassApplications() {
        viewModelScope.launch {
            try {
                showLoading()
                // The stored entries are read before switching to IO, then reduced to a set so
                // each installed package is matched with one lookup.
                val bypassApplications = repository.getBypassApplications(bypassType)
                val pm = _Collections.getAppContext().packageManager
                val list = mutableListOf<ApplicationData>()
                // Loading a label and an icon for every package is slow, so the whole scan and the
                // sort run on IO; the list is used only after withContext returns.
                withContext(Dispatchers.IO) {
                    val bypassedPackageNames = bypassApplications.map { it.packageName }.toSet()
                    // Only apps that are allowed to use the network
                    val packages =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            pm.getPackagesHoldingPermissions(
                                arrayOf("android.permission.INTERNET"), PackageManager.PackageInfoFlags.of(0)
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            pm.getPackagesHoldingPermissions(
                                arrayOf("android.permission.INTERNET"), 0
                            )
                        }
                    packages.forEach {
                        val packageName = it.packageName
                        // Masks the single FLAG_SYSTEM bit out of the flags field, so any other
                        // flags do not affect the result.
                        val isSystemApp = (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        val isSelected = bypassedPackageNames.contains(packageName)
                        val name = it.applicationInfo.loadLabel(pm).toString()
                        val applicationData = ApplicationData(name = name, packageName = packageName).apply {
                            icon = it.applicationInfo.loadIcon(pm)
                            this.isSelected = isSelected
                            this.isSystemApp = isSystemApp
                        }
                        list.add(applicationData)
                    }
                    // Case-insensitive ordering puts "camera" before "Zoom", which a plain string
                    // sort would reverse.
                    list.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                }
                // Clearing and refilling under one lock means a concurrent search copies either
                // the old list or the complete new one, never a half-filled list.
                synchronized(allApplicationDatas) {
                    allApplicationDatas.clear()
                    allApplicationDatas.addAll(list)
                }
                applicationDatas.postValue(list)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Gives [onResult], off the main thread, the loaded apps whose name contains [text], ignoring
     * case; an empty text gives them all.
     */
    fun searchApplication(text: String, onResult: (MutableList<ApplicationData>) -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            val snapshot = synchronized(allApplicationDatas) { allApplicationDatas.toList() }
            onResult(snapshot.filter { it.name.contains(text, ignoreCase = true) }.toMutableList())
        }
    }

    fun getBypassUrls() {
        viewModelScope.launch {
            try {
                showLoading()
                // This coroutine runs on the main dispatcher by default, which is why a direct
                // assignment to value is used here.
                urlDatas.value = repository.getBypassUrls(bypassType)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * These writes do not reload applicationDatas or urlDatas; the caller must fetch again to see
     * the change.
     */
    fun insertApplication(applicationData: ApplicationData) {
        viewModelScope.launch {
            repository.insertApplication(applicationData)
        }
    }

    fun insertUrl(urlData: UrlData) {
        viewModelScope.launch {
            repository.insertUrl(urlData)
        }
    }

    fun deleteBypassApplication(packageName: String, bypassMode: Int) {
        viewModelScope.launch {
            repository.deleteBypassApplication(packageName, bypassMode)
        }
    }

    fun deleteUrl(url: String) {
        viewModelScope.launch {
            repository.deleteBypassUrl(url, bypassType)
        }
    }
}
