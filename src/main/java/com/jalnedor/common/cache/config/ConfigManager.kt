/*
 * Keeps the app configuration as JSON in global key-value storage and republishes it on a shared
 * flow. initReq starts a background fetch. On success, requestAppConfig adjusts the invite-list
 * flag for visitors and hands the result to set_config, which stores it and then emits it.
 */
package com.jalnedor.common.cache.config

import android.util.Log
import com.jalnedor.common.net.ApiManager

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.AppConfigRep
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.utils.gson.GsonUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object ConfigManager {

    private const val KEY_GLOBAL_CONFIG = "key_global_config"
    private const val KEY_UN_READ_GUEST_INVITE = "key_un_read_guest_invite"

    private val apiService: ApiService by lazy { ApiManager.getInstance.singleApiService }

    /**
     * Returns null when parsing throws or when the parsed object is not an AppConfigRep.
     */
    fun get_config(): AppConfigRep? {
        return try {
            val value = getGlobalKV().getString(KEY_GLOBAL_CONFIG, "") ?: ""
            GsonUtil.fromJson(value, AppConfigRep::class.java) as? AppConfigRep
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null input is ignored and any exception is dropped. If toJson returns null, nothing is
     * stored, but the config is still emitted.
     */
    fun set_config(config: AppConfigRep?) {
        if (config == null) return
        runCatching {
            GsonUtil.toJson(config)?.let { getGlobalKV().putString(KEY_GLOBAL_CONFIG, it) }
            configFlow.tryEmit(config)
        }
    }

    /**
     * replay = 1 lets a collector that subscribes late receive the most recent config.
     */
    val configFlow: MutableSharedFlow<AppConfigRep> = MutableSharedFlow(replay = 1)

    fun initReq() {
        // The empty handler discards any failure of the request, so the cached config stays as it
        // was.
        GlobalScope.launch(Dispatchers.IO +
                CoroutineExceptionHandler { _, _ -> }) {
            requestAppConfig()
        }
    }

    private suspend fun requestAppConfig() {
        val result = apiService.appConfig()

        if (result.isSuccess) {
            result.data?.let {
                val userInfo = PreferenceSettings.userInfo
                // Visitors keep the locally stored invite-list flag
                if (userInfo?.isVisitor == true) {
                    it.invite_list_displayed = getGlobalKV().getBoolean(KEY_UN_READ_GUEST_INVITE, false)
                }
                Log.d("ConfigManager", "isVisitor = ${userInfo?.isVisitor} displayed = ${it.invite_list_displayed}")
                set_config(it)
            }
        }
    }
}
