/*
 * Caches the current user as JSON in a key-value store, republishes each stored user on a
 * replaying flow, and refreshes it from the API. refreshImmediately cancels any running poll,
 * fetches once under a mutex, reports the result, and restarts polling. The poll loop holds its
 * job in refreshUserTask. Exceptions in launched coroutines go to an empty handler and are
 * dropped.
 */
package com.jalnedor.common.cache

import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.utils.AppLifecycleObserver
import com.jalnedor.common.utils.AppState
import com.jalnedor.common.utils.gson.GsonUtil
import com.jalnedor.common.vpn.VpnClientEngine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object PreferenceSettings : CoroutineScope by CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {

    private val apiService: ApiService by lazy { ApiManager.getInstance.singleApiService }
    private val mutex = Mutex()
    // With replay = 1, a late collector gets the last emitted user, but nothing is emitted until
    // setUserInfo receives a non-null user.
    val userInfoFlow = MutableSharedFlow<UserInfo>(replay = 1)

    /** The cached user, as most callers read and write it. */
    var userInfo: UserInfo?
        @JvmName("userInfoValue") get() = getUserInfo()
        @JvmName("userInfoAssign") set(value) = setUserInfo(value)

    private var refreshUserTask: Job? = null
    private suspend fun fetchUserInfo(): Result<UserInfo> {
        return try {
            val response = apiService.getUserInfo()
            // The user is stored before the null check, so a response without data leaves the
            // cache unchanged and returns a failure.
            response.data?.let { setUserInfo(it) }
            val userInfo = response.data ?: throw IllegalStateException("User info is null")
            Result.success(userInfo)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun getUserInfo(): UserInfo? = runCatching {
        // A parse error or a result of another type yields null instead of throwing.
        val result = GsonUtil.fromJson(globalKV.getString("key_user_info", "") ?: "", UserInfo::class.java as Class<out Any>)
        result as? UserInfo
    }.getOrNull()

    fun refreshImmediately(
        onSuccess: (UserInfo) -> Unit = {},
        onError: () -> Unit = {},
    ) {
        launch {
            mutex.withLock {
                // Cancelling first makes the isActive check in startPeriodicRefresh false, so a
                // fresh loop starts after this fetch.
                refreshUserTask?.cancel()
                val userInfo = fetchUserInfo().getOrNull()
                startPeriodicRefresh()
                if(userInfo != null) {
                    onSuccess(userInfo)
                } else {
                    onError()
                }
            }
        }
    }

    fun setUserInfo(userinfo: UserInfo?) {
        runCatching {
            // A null argument neither clears the stored user nor emits.
            userinfo?.let {
                val userInfoJson = GsonUtil.toJson(userinfo)
                if (userInfoJson != null) {
                    globalKV.putString("key_user_info", userInfoJson)
                }
                launch {
                    userInfoFlow.emit(it)
                }
            }

        }
    }

    // Synchronized so two concurrent callers cannot both pass the isActive check and start two
    // loops.
    @Synchronized
    fun startPeriodicRefresh() {
        if (refreshUserTask?.isActive == true) {
            return
        }
        refreshUserTask = launch {
            while (isActive) {
                fetchUserInfo()
                // In the background, keep polling only while the VPN is connected
                when {
                    AppLifecycleObserver.appLifecycleState.value != AppState.ON_PAUSE -> {
                        delay(5000L)
                    }

                    VpnClientEngine.isVPNActive() -> {
                        delay(5000L)
                    }

                    else -> {
                        // When the app is paused and the VPN is inactive, the loop ends and
                        // polling resumes only after another call to startPeriodicRefresh.
                        break
                    }
                }
            }
        }
    }
}
