/*
 * Shows the splash screen for a fixed time, then opens HomeActivity and finishes, while a
 * guest-user sync runs in the background. initVariables decides whether the screen goes ahead. If
 * the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash finishes at once. Otherwise it
 * reads the restart extra, which selects an 800 ms delay instead of 2500 ms. onDestroy removes the
 * pending runnable, so a splash that is already gone never opens Home.
 */
package com.proxy.valvoria.feature.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import coil.util.setStatusBarLightMode
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.ui.BaseActivity
import com.jalnedor.common.utils.MainHandler
import com.proxy.valvoria.databinding.ActivitySplashBinding
import com.proxy.valvoria.feature.home.HomeActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    companion object {
        const val DELAY_MILLIS = 2500L
        const val KEY_RESTART = "restart"
        const val DELAY_MILLIS_RESTART = 800L
    }

    // 重启显示默认值更短一点
    private var isRestart: Boolean = false

    override fun initVariables(savedInstanceState: Bundle?, isFirst: Boolean): Boolean {
        // Returns false after finishing, so that the "restart" extra is never read for this
        // intent.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return false
        }

        isRestart = intent.getBooleanExtra(KEY_RESTART, false)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLightMode()
    }

    override fun onDestroy() {
        // Without this removal, the runnable would still fire after the activity is destroyed and
        // would start Home from a finished activity.
        MainHandler.mainHandler.removeCallbacks(goHomeRunnable)
        super.onDestroy()
    }

    override fun initViews() {
        super.initViews()
        MainHandler.mainHandler.postDelayed(
            goHomeRunnable,
            if (isRestart) DELAY_MILLIS_RESTART else DELAY_MILLIS
        )

        // Failures of the guest sync are swallowed so they don't crash the splash screen.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            AccountManager.SingleHolder.instance.getGuestUserIfNeedSync()
        }
    }

    /**
     * This is a property initializer, so it runs when the activity is constructed, before
     * initViews posts it.
     */
    private val goHomeRunnable = kotlinx.coroutines.Runnable {
        // Launching in lifecycleScope ties the navigation to this activity's lifecycle.
        lifecycleScope.launch {
            goToMainOrAgreementPage()
        }
    }

    /**
     * Opens Home (there is no agreement page) and closes the splash.
     */
    private fun goToMainOrAgreementPage() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
