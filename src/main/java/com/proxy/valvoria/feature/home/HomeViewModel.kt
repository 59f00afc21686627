/*
 * Runs the home screen's logout, announcement popup, upgrade popup and page-show analytics. Each
 * request runs on Dispatchers.IO and passes its result to HomeViewModelCallback with a case
 * number. requestActive and requestUpgrade emit raw server data into two replaying flows.
 * observeActive() and observeUpgrade() map each emission through the suspend helpers, which set
 * isNeedShow, and pass on only the item to display. The type set under key_showed_act_type is
 * pruned by requestActive and read by the announcement filter.
 */
package com.proxy.valvoria.feature.home

import androidx.lifecycle.MutableLiveData
import coil.util.launch
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.ActiveInfo
import com.jalnedor.common.data.bean.Announcements
import com.jalnedor.common.data.bean.OpenUserIdReq
import com.jalnedor.common.data.bean.UpGradeInfo
import com.jalnedor.common.data.db.getEventLogPing
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.log.LogRepository
import com.proxy.valvoria.util.NodesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class HomeViewModel(val repository: LogRepository) : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes late still receives the last upgrade info, or
     * the error fallback.
     */
    val _upgradeFlow = MutableSharedFlow<UpGradeInfo?>(replay = 1)

    /**
     * 公告弹框数据
     */
    val _appActiveFlow = MutableSharedFlow<Announcements?>(replay = 1)

    val homeActionLiveData = MutableLiveData<String?>()

    val vpnStatusLiveData=MutableLiveData<Boolean>()

    var homeActionFromWidget=""

    /**
     * showLoading runs before the request; case 0 (error) and case 1 (success, via the preference
     * refresh) both hide it again.
     */
    fun logout() = launch({
        withContext(Dispatchers.IO) {
            showLoading()
            repository.apiService.logout(OpenUserIdReq(AccountManager.getOpenUserId()))
        }
    }, onSuccess = { HomeViewModelCallback(this, 1).invoke(it) }, onError = { HomeViewModelCallback(this, 0).invoke(it) })

    fun requestActive() = launch({ withContext(Dispatchers.IO) {
        val data = repository.apiService.appActive()
        if (data.isSuccess && data.data != null) {
            // Keeps only stored types that still appear in this response: a stored {"1","2"} with
            // response types 2 and 3 becomes {"2"}; null types are dropped.
            val shownCache = data.data?.announcements?.mapNotNull {
                if (it.type == null) {
                    return@mapNotNull null
                }
                if (it.type.toString() in (getGlobalKV().getStringSet("key_showed_act_type", emptySet()) ?: emptySet())) {
                    it
                } else {
                    null
                }
            }?.map {
                it.type.toString()
            }?.toSet()
            //更新一个type缓存列表到MMKV里
            getGlobalKV().putStringSet("key_showed_act_type", shownCache ?: emptySet())
            // The set is written before the emit, so observeActive filters against the pruned set.
            _appActiveFlow.emit(data.data)
        }
        return@withContext data
    } }, onError = { HomeViewModelCallback(this, 2).invoke(it) }, showExceptionPrompt = false)

    fun requestUpgrade() = launch({ withContext(Dispatchers.IO) {
        val data = repository.apiService.upgrade()
        if (data.isSuccess && data.data != null) {
            _upgradeFlow.emit(data.data!!)
        }
        return@withContext data
    } }, onError = { HomeViewModelCallback(this, 3).invoke(it) }, showExceptionPrompt = false)

    /**
     * Each upgrade info, or null when it is not to be shown.
     */
    fun observeUpgrade(): Flow<UpGradeInfo?> = _upgradeFlow.map {
        // The suspend overload runs first because it sets the isNeedShow flag tested on the next
        // line.
        observeUpgrade(it)
        it?.takeIf { info -> info.isNeedShow }
    }

    /**
     * The announcement to show from each list, or null when there is none.
     */
    fun observeActive(): Flow<ActiveInfo?> = _appActiveFlow.map {
        observeActive(it)
        it?.announcements?.firstOrNull { info -> info.isNeedShow }
    }

    /**
     * 对更新弹框刷新数据处理
     */
    suspend fun observeUpgrade(it: UpGradeInfo?) = withContext(Dispatchers.Default) {
        if (it?.is_update == true) {
            if (it.is_force == 0) { //不是强制更新，距上次弹框超过冷却间隔才弹框
                // A value without a numeric part after "_" fails in the catch and is treated as
                // never shown.
                val cachedVersion = getGlobalKV().getString("key_last_new_version", "")?.split("_")
                var lastPopupVersion: Pair<String?, Long?>? = null
                lastPopupVersion = try {
                    if (cachedVersion != null)
                        Pair(first = cachedVersion[0], second = cachedVersion[1].toLong())
                    else null
                } catch (e: Exception) {
                    null
                }
                // A stored time counts only for the same latest_version; a new version uses 0, so
                // the popup shows. With a cooldown of 86 400 000 ms and a same-version popup 3 600
                // 000 ms ago, isNeedShow is not set.
                val cachedLastPopupTime =
                    if (lastPopupVersion?.first == it.latest_version) (lastPopupVersion?.second
                        ?: 0L) else 0L
                //时间判断（大于冷却间隔）
                if (System.currentTimeMillis() - cachedLastPopupTime > it.getCoolDownMillis()) {
                    it.isNeedShow = true
                }
            } else { //强制更新，不用判断时间，直接弹出
                it.isNeedShow = true
            }
        } else {
            // Covers is_update false or null, including the case 3 fallback, so observeUpgrade()
            // emits null.
            it?.isNeedShow = false
        }
    }


    /**
     * 对公告弹框刷新数据处理
     */
    suspend fun observeActive(data: Announcements?) = withContext(Dispatchers.Default) {
        // A null type is compared as "null". The highest priority wins, with null counting as 0
        // and ties going to the earlier item.
        data?.announcements?.filter { //过滤掉已经弹框的
            !(getGlobalKV().getStringSet(
                "key_showed_act_type", emptySet()
            ) ?: emptySet()).contains(it.type.toString())
        }?.maxByOrNull { it.priority ?: 0 }?.apply { isNeedShow = true }
    }

    companion object {
        /**
         * With no node selected, most fields are logged as null and vip_node as "0".
         */
        fun homePageShowEvent() {
            // 1. 获取 Node
            val node = NodesManager._selectedVpnNode
            val bandWidthData = NodesManager.getBandWidthData()
            val nodeBandWidth=bandWidthData?.get(node?.host)

            FLog.event(
                "homepage_show", hashMapOf(
                    "node_name" to node?.title,
                    "node_id" to node?.app_node_id,
                    "vip_node" to if (node?.isVipNode() == true) "1" else "0",
                    "node_trail" to node?.is_free_trail.toString(),
                    "network_latency" to node?.getEventLogPing(),
                    "load_level" to nodeBandWidth?.status
                )
            )
        }
    }

}
