/*
 * Keeps the server's stored FCM token in step with the current user. Tokens in mFcmToken are
 * combined with the user info flow. Each new pair starts an upload job that replaces the previous
 * one and retries with doubling delays. Uploads happen only after observeChange is called, and
 * each call adds another collector in this object's Default-dispatcher scope.
 */
package com.proxy.valvoria.sdks

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.RefreshFcmTokenReq
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.log.VpnLog
import com.jalnedor.common.net.ApiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object FirebaseManager: CoroutineScope by CoroutineScope(Dispatchers.Default) {
    private val apiService by lazy { ApiManager.getInstance.singleApiService }
    /**
     * A replay of one keeps the latest token, so a token emitted before observeChange subscribes
     * still reaches it.
     */
    val mFcmToken = MutableSharedFlow<String>(1)
    private var updateUserFcmTokenJob: Job? = null

    fun observeChange() {
        fun updateUserFcmToken(fcmToken: String, userInfo: UserInfo) {
            val userId = userInfo.user_id
            // Cancelling first keeps a stale token or user from being uploaded after a newer pair
            // arrives.
            updateUserFcmTokenJob?.cancel()
            updateUserFcmTokenJob = launch {
                val maxRepeat = 5
                var repeat = 0
                // The waits after failures are 1000, 2000, 4000, 8000 and 16000 ms: at most five
                // attempts and about 31 s of waiting before giving up.
                var time = 1000L
                // 失败后按指数退避重试
                while (isActive && repeat < maxRepeat) {
                    // An exception, a null response or a non-success response all count as a
                    // failed attempt.
                    val isSuccess = try {
                        apiService.updateFcmToken(RefreshFcmTokenReq(fcmToken, userId))?.isSuccess() == true
                    } catch (e: Throwable) {
                        false
                    }
                    if (isSuccess) return@launch
                    repeat += 1
                    delay(time)
                    time *= 2
                }
                // Reached with repeat at five only when every attempt failed; a cancelled job
                // leaves the loop earlier and logs nothing.
                if (repeat == maxRepeat) {
                    VpnLog.e("FirebaseManager", "updateUserFcmToken fail after $maxRepeat count")
                    return@launch
                }
            }
        }
        // A user counts as changed only when its id changes, and combine fires only after both
        // flows have emitted at least once.
        val user = PreferenceSettings.userInfoFlow.distinctUntilChangedBy { it.id }
        mFcmToken.distinctUntilChanged()
            .combine(user) { fcmToken, userInfo -> updateUserFcmToken(fcmToken, userInfo) }
            .launchIn(this)
    }
}
