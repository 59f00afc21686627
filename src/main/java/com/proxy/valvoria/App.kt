package com.proxy.valvoria

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalnedor.common.CommonGlobal
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.push.PushManager
import com.jalnedor.common.utils.AppLifecycleObserver
import com.jalnedor.common.utils.AppState
import com.proxy.valvoria.clash.remote.Remote
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.monitor.AppStatusMonitor
import com.proxy.valvoria.sdks.FirebaseManager
import com.proxy.valvoria.util.NodesManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The application: starts what the rest of the app relies on and nothing else starts.
 */
class App : Hilt_App() {

    companion object {
        val appContext: Context
            get() = CommonGlobal.application_
    }

    private val scope = MainScope()

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(AppStatusMonitor.getInstance().activityLifecycleCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver.INSTANCE)
        AppLifecycleObserver.appLifecycleState.onEach { FLog.onAppStateChanged(it as AppState) }.launchIn(scope)
        PushManager.mNotificationActivityClass = HomeActivity::class.java
        FirebaseManager.observeChange()
        PreferenceSettings.userInfoFlow.onEach { CouponManager.observeUserFlow(it) }.launchIn(scope)
        scope.launch { Remote.launch() }
        NodesManager.start()
    }
}
