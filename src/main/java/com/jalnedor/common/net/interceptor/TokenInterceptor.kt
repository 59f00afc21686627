/*
 * Attaches the stored access token as a V-Access-Token header to outgoing OkHttp requests and,
 * when a reply comes back 401, lets one request start a background token refresh while other
 * requests wait. The lock, its condition and the isRefreshing flag are shared by all requests
 * going through one instance: the flag marks a refresh in progress, and waitRefreshToken blocks on
 * the condition until the refresh thread clears the flag and signals. After waiting, the request
 * is sent again with whatever token is stored at that point.
 */
package com.jalnedor.common.net.interceptor

import android.util.Log

import coil.util._Collections

import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LogoutEvent
import com.jalnedor.common.utils.Ping

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * token刷新的拦截器
 */
class TokenInterceptor : Interceptor {

    val refreshLock: ReentrantLock = ReentrantLock()
    val condition = refreshLock.newCondition()
    /**
     * Set only by the winner of compareAndSet and cleared in the refresh thread's finally block.
     */
    val isRefreshing: AtomicBoolean = AtomicBoolean(false)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestPath = chain.request().url.encodedPath
        // Paths containing these fragments pass through untouched, with no token header and no 401
        // handling.
        if (requestPath.contains("oath_login") || requestPath.contains("refresh/token")) {
            return chain.proceed(request)
        }
        if (AccountManager.apiAccessToken().isEmpty()) { // 没有token
            Log.d(TAG, "requestPath = $requestPath  没有token信息 请求游客信息")
            // Runs synchronously before the token is read again on the next line, so that read can
            // pick up a guest token.
            AccountManager.instance.getGuestUserIfNeedSync()
        }
        var apiAccessToken = AccountManager.apiAccessToken()
        // A refresh is already running, so the first send is skipped and this request waits for
        // the refresh to finish.
        if (isRefreshing.get()) {
            return waitRefreshToken(chain as RealInterceptorChain, apiAccessToken)
        }
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("V-Access-Token", apiAccessToken)
        var newRequest = requestBuilder.build()
        var response = chain.proceed(newRequest)
        if (response.code == 401) {//401是token过期了
            // Only the first thread to see 401 starts a refresh; the flag is already true before
            // the thread starts, so the wait below cannot miss it.
            if (isRefreshing.compareAndSet(false, true)) {
                Thread {
                    try {
                        refreshLock.lock()
                        val refreshToken = AccountManager.instance.refreshToken()
                        // On failure the stored tokens are dropped and a guest account is fetched
                        // instead.
                        if (!refreshToken) {
                            globalKV.removeValueForKey("key_access_token")
                            globalKV.removeValueForKey("key_refresh_token")
                            //刷新token失败
                            AccountManager.instance.getGuestUserIfNeedSync()
                            val loginUser = PreferenceSettings.getUserInfo()
                            // 登录用户刷新token失败时才发送登出事件,否则只刷新游客信息
                            if (loginUser != null && !loginUser.isVisitor) {
                                if (Ping.isMainProcess(_Collections.getAppContext())) {
                                    val logoutEvent = LogoutEvent(true)
                                    LiveDataBus.getLiveData(LogoutEvent::class.java).postValue(logoutEvent)
                                }
                            }
                        }
                    } finally {
                        // The flag is cleared before signalAll, still under the lock, so woken
                        // waiters see false and leave their loop.
                        isRefreshing.set(false)
                        condition.signalAll()
                        refreshLock.unlock()
                    }
                }.start()
                // The 401 response is closed before the retry so that its connection is released.
                response.close()
                response = waitRefreshToken(chain as RealInterceptorChain, apiAccessToken)
            } else {
                response.close()
                //其他的线程等待获取新的token
                response = waitRefreshToken(chain as RealInterceptorChain, apiAccessToken)
            }
        }
        return response
    }

    fun waitRefreshToken(chain: RealInterceptorChain, apiAccessToken: String): Response {
        val requestPath = chain.request().url.encodedPath
        refreshLock.lock()
        try {
            // The loop checks the flag again after every wakeup, so a spurious wakeup just waits
            // again.
            while (isRefreshing.get()) {
                condition.await()
            }
        } finally {
            refreshLock.unlock()
        }
        // chain.request() is the request without the header added in intercept, so each retry
        // carries one token header; both branches resend with the token stored now, and the
        // retried response is returned whatever its code.
        return if (AccountManager.apiAccessToken() != apiAccessToken) {
            var apiAccessToken2 = AccountManager.apiAccessToken()
            val requestBuilder2 = chain.request().newBuilder()
            requestBuilder2.addHeader("V-Access-Token", apiAccessToken2)
            val newRequest = requestBuilder2.build()
            chain.proceed(newRequest)
        } else {
            var apiAccessToken2 = AccountManager.apiAccessToken()
            val requestBuilder2 = chain.request().newBuilder()
            requestBuilder2.addHeader("V-Access-Token", apiAccessToken2)
            val newRequest = requestBuilder2.build()
            chain.proceed(newRequest)
        }
    }

    companion object {
        private const val TAG = "TokenInterceptor"
    }
}
