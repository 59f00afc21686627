package com.proxy.valvoria

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.github.kr328.clash.common.Global
import com.jalnedor.common.CommonGlobal
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.push.PushManager
import com.jalnedor.common.utils.AppLifecycleObserver
import com.jalnedor.common.utils.AppState
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.jalnedor.common.vpn.VpnStatus
import com.proxy.valvoria.billing.BillingManager
import com.proxy.valvoria.clash.remote.Remote
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.setting.split.url.DNSWorker
import com.proxy.valvoria.monitor.AppStatusMonitor
import com.proxy.valvoria.sdks.FirebaseManager
import com.proxy.valvoria.util.ConnectVpnNodesWrapper
import com.proxy.valvoria.util.NodesManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The application: starts what the rest of the app relies on and nothing else starts.
 */
class App : Hilt_App(), Configuration.Provider {

    companion object {
        val appContext: Context
            get() = CommonGlobal.application_
    }

    private val scope = MainScope()

    /** WorkManager starts on first use with this configuration (library manifests are not merged). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Global.init(this)
        BillingManager.init(this)
        WorkManager.getInstance(this).enqueueUniqueWork("DNSWorker", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(DNSWorker::class.java))
        registerActivityLifecycleCallbacks(AppStatusMonitor.getInstance().activityLifecycleCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver.INSTANCE)
        AppLifecycleObserver.appLifecycleState.onEach { FLog.onAppStateChanged(it as AppState) }.launchIn(scope)
        PushManager.mNotificationActivityClass = HomeActivity::class.java
        FirebaseManager.observeChange()
        // The coupons follow the user off the main thread: the request touches no view.
        PreferenceSettings.userInfoFlow.distinctUntilChanged(CouponManager.UserInfoEquality())
            .onEach { CouponManager.observeUserFlow(it) }.launchIn(scope + Dispatchers.Default)
        scope.launch { Remote.launch() }
        NodesManager.start()
        ConnectVpnNodesWrapper.start()
        // A new process has no tunnel of its own yet: nodes can be selected from the start.
        VpnClientEngine.emitVpnStatus(VpnStatus(VpnState.Disconnected, null))
    }

    /** An emulated process ends here (a phone never calls this): the app's own coroutines stop. */
    override fun onTerminate() {
        scope.cancel()
        super.onTerminate()
    }
}
