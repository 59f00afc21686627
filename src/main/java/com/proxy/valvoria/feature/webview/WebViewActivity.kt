/*
 * Reads url, title and from from the launching intent and passes them as arguments to a new
 * WebViewFragment in fl_webview_container. Back presses go to that fragment first. If onCreate
 * throws, the error is reported to Crashlytics and the activity closes.
 */
package com.proxy.valvoria.feature.webview

import android.os.Bundle
import androidx.fragment.app.Fragment
import coil.util._Logs
import com.jalnedor.common.ui.BaseActivity
import com.jalnedor.common.ui.BaseFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityWebviewBinding

/**
 *
 * @className: WebViewActivity
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {
    var mUrl: String? = ""
    var mTitle: String? = ""
    var mFrom: Int = 0

    /**
     * A missing url or title becomes an empty string, and a missing from keeps 0.
     */
    override fun initVariables(savedInstanceState: Bundle?, isFromSavedInstance: Boolean): Boolean {
        if (intent != null) {
            mUrl = getIntent().getStringExtra("url") ?: ""
            mFrom = getIntent().getIntExtra("from", mFrom)
            mTitle = getIntent().getStringExtra("title") ?: ""
        }
        return super.initVariables(savedInstanceState, isFromSavedInstance)
    }

    override fun initViews() {
        super.initViews()
        // A new fragment is made on each initViews call and replaces whatever switchFragment finds
        // in the container.
        val fragment: Fragment = WebViewFragment()

        val bundle = Bundle()
        bundle.putString("url", mUrl)
        bundle.putString("title", mTitle)
        bundle.putInt("from", mFrom)

        fragment.setArguments(bundle)
        _Logs.switchFragment(
            getSupportFragmentManager(),
            R.id.fl_webview_container,
            fragment
        )
    }

    /**
     * The activity closes only when the fragment returns false from onFragmentBackPressed. If the
     * container holds no BaseFragment, the back press does nothing.
     */
    override fun onBackPressed() {
        val f =
            getSupportFragmentManager().findFragmentById(R.id.fl_webview_container)
        val webViewFragment = f as? BaseFragment<*>
        if (null != webViewFragment && !webViewFragment.onFragmentBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any Throwable from the base setup or status bar styling is wrapped with a message and
        // reported, and then finish() closes the activity instead of letting it crash.
        try {
            super.onCreate(savedInstanceState)
            _Logs.setStatusBarLightMode(this)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("WebViewActivity  Init Error:", e)
            )
            finish()
        }
    }
}
