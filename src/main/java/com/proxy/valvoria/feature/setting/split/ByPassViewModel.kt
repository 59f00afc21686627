/*
 * Loads bypass app and URL lists from the repository on the IO dispatcher and publishes them
 * through four LiveData, which are merged into one Quadruple stream. The app loader also attaches
 * package icons and trims the list before posting it. Both loaders show loading when they start
 * and hide it when the coroutine completes, whatever the outcome.
 */
package com.proxy.valvoria.feature.setting.split

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import coil.util._Collections
import com.jalnedor.common.data.db.ApplicationData
import com.jalnedor.common.data.db.BypassRepository
import com.jalnedor.common.data.db.UrlData
import com.jalnedor.common.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ByPassViewModel(val repository: BypassRepository) : BaseViewModel() {
    val whiteListAppLiveData = MutableLiveData<List<ApplicationData>>()
    val blackListAppLiveData = MutableLiveData<List<ApplicationData>>()
    val whiteListUrlLiveData = MutableLiveData<List<UrlData>>()
    val blackListUrlLiveData = MutableLiveData<List<UrlData>>()
    /**
     * Emits nothing until all four list LiveData hold a value, because combine waits for each
     * source to emit. After that, a change in any list emits a new Quadruple.
     */
    val combinedLiveData =
        MediatorLiveData<Quadruple>()
    val pm = _Collections.getAppContext().packageManager

    init {
        val flow1 = whiteListAppLiveData.map { it }.asFlow()
        val flow2 = blackListAppLiveData.map { it }.asFlow()
        val flow3 = whiteListUrlLiveData.map { it }.asFlow()
        val flow4 = blackListUrlLiveData.map { it }.asFlow()

        viewModelScope.launch {
            combine(flow1, flow2, flow3, flow4) { data1, data2, data3, data4 ->
                Quadruple(data1, data2, data3, data4)
            }.collect {
                combinedLiveData.postValue(it)
            }
        }
    }

    fun getBypassApplications(bypassType: Int) {
        // hideLoading is attached through invokeOnCompletion, so it runs on success, failure or
        // cancellation.
        viewModelScope.launch {
            showLoading()
            withContext(Dispatchers.IO) {
                val apps = repository.getBypassApplications(bypassType)
                for (item in apps) {
                    // If a package can't be found or its icon fails to load, that app keeps its
                    // current icon. The exception is swallowed so one app doesn't stop the loop.
                    try {
                        val appInfo =
                            pm.getPackageInfo(item.packageName, 0)
                                .applicationInfo
                        item.icon = appInfo.loadIcon(pm)
                    } catch (e: Exception) {
                    }
                }
                // Keep at most four entries that have an icon
                val resultList: MutableList<ApplicationData> = mutableListOf()
                if (!apps.isNullOrEmpty()) {
                    for (value in apps) {
                        // Example: with six apps where the second has no icon, apps 1, 3, 4 and 5
                        // are kept, and the loop breaks at the sixth.
                        if (resultList.size < 4) {
                            value.icon?.let {
                                resultList.add(value)
                            }
                        } else {
                            break
                        }
                    }
                }

                // Type 0 goes to the black list and any other value to the white list;
                // getBypassUrls follows the same rule.
                if (bypassType == 0) {
                    // postValue is used because this code runs on an IO thread.
                    blackListAppLiveData.postValue(ArrayList(resultList))
                } else {
                    whiteListAppLiveData.postValue(ArrayList(resultList))
                }

            }
        }.invokeOnCompletion { hideLoading() }
    }

    fun getBypassUrls(bypassType: Int) {
        viewModelScope.launch {
            showLoading()
            withContext(Dispatchers.IO) {
                val urls = repository.getBypassUrls(bypassType)
                if (bypassType == 0) {
                    blackListUrlLiveData.postValue(ArrayList(urls))
                } else {
                    whiteListUrlLiveData.postValue(ArrayList(urls))
                }
            }
        }.invokeOnCompletion { hideLoading() }
    }
}
