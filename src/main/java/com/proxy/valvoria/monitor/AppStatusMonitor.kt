/*
 * Tracks activity lifecycle for the whole app through one shared instance, whose callback object
 * takes effect only once registered with the Application. The callbacks apply the cached app
 * language to each new activity, keep a list of created activities, hold the resumed one, and
 * count started and created activities so the first start and the last stop or destroy reach the
 * enter and exit hooks.
 */
package com.proxy.valvoria.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import coil.util._Collections
import com.jalnedor.common.utils.expand.getAppCachedLanguage

class AppStatusMonitor {
    /**
     * The holder is initialised on first access, so getInstance always returns this one instance.
     */
    private object SingleHolder {
        val instance = AppStatusMonitor()
    }

    companion object {
        fun getInstance(): AppStatusMonitor {
            return SingleHolder.instance
        }
    }

    // 获取当前在前台的Activity引用
    var activeActivity: Activity? = null
        private set
    val runningActivities: ArrayList<Activity> = ArrayList()

    val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        private var activityCreatedCount = 0
        private var activityActiveCount = 0
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // The cached language is applied before the activity is counted, so its resources use
            // that locale from creation onward.
            activity.resources.apply {
                val locale = getAppCachedLanguage().toLocale()
                configuration.setLocale(locale)
                updateConfiguration(configuration, displayMetrics)
            }
            // Rebuilds _Collections.internalCtx from the activity's locale-updated configuration
            // on every activity creation.
            _Collections.internalCtx = _Collections.getAppContext().createConfigurationContext(activity.resources.configuration)

            activityCreatedCount++
            runningActivities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Pre-increment fires only on the 0 to 1 step; starting a second activity while one is
            // visible takes the count from 1 to 2 and calls nothing.
            if (++activityActiveCount == 1) {
                didEnter()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            activityCreatedCount--
            runningActivities.remove(activity)
            if (activityCreatedCount == 0) {
                didExit()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // The check leaves the reference alone when a pause arrives after another activity has
            // already resumed.
            if (activity == activeActivity) {
                activeActivity = null
            }
        }

        override fun onActivityResumed(activity: Activity) {
            activeActivity = activity
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

        override fun onActivityStopped(activity: Activity) {
            // Mirrors onActivityStarted: only the step from 1 to 0 started activities reaches
            // didExit.
            if (--activityActiveCount == 0) {
                didExit()
            }
        }
    }

    private fun didEnter() {
    }

    private fun didExit() {
    }
}
