/*
 * Shows the URL passed in the fragment arguments in a WebView borrowed from WebViewPool and placed
 * in the binding's container. initVariables reads the "url", "title" and "from" arguments, and
 * initViews attaches the pooled view with its clients, back-key handling and a "control"
 * JavaScript interface. loadData then starts the load. onDestroy strips the view on the main
 * thread, under the pool's lock. It either loads about:blank and hands the view back to the pool
 * once that page finishes, or destroys it.
 */
package com.proxy.valvoria.feature.webview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.MutableContextWrapper

import coil.util._Collections

import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentWebviewBinding

class WebViewFragment : BaseFragment<FragmentWebviewBinding>() {
    /**
     * The back-key handler compares against this value, so the history entry whose originalUrl
     * equals it is never left by going back.
     */
    private var mUrl: String = ""
    private var mTitle: String = ""
    /**
     * Stays 0 when the bundle has no "from" entry.
     */
    private var mType: Int = 0

    private var webView: WebView? = null

    init {
        // Running in the initializer puts this static setting ahead of the WebView that initViews
        // takes from the pool.
        WebView.enableSlowWholeDocumentDraw()
    }

    override fun getStatusBarColorResId() = R.color.transparent

    override fun initVariables() {
        val bundle = arguments
        if (bundle != null) {
            mUrl = bundle.getString("url") ?: ""
            mTitle = bundle.getString("title") ?: ""
            mType = bundle.getInt("from", mType)
        }
        // Any failure while parsing the URL or reading its query parameters is recorded to
        // Crashlytics with the URL instead of escaping.
        try {
            val url = Uri.parse(mUrl)
            val theme = url.getQueryParameter("themecolor")
            val hideTitleBar =
                url.getQueryParameter("hideTitleBar")
                    ?: "0" != "0"

            val hideMenu =
                url.getQueryParameter("hideMenu")
                    ?: "0" != "0"

            val isTitleBarAvailable =
                url.getQueryParameter("isTitleBarAvailable")
                    ?: "1" == "0"
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("url parseParameters failed url=$mUrl", e))
        }
    }

    override fun initViews() {
        try {
            // The pool points the view's context wrapper at this fragment's context. If anything
            // here throws, the user gets a toast, the activity finishes, and webView stays null,
            // so the setup block below is skipped.
            val pooledWebView = WebViewPool.getWebView(getSupportContext())
            binding.flWebViewContainer.addView(pooledWebView)
            webView = pooledWebView
        } catch (e: Throwable) {
            toast(R.string.network_error)
            FirebaseCrashlytics.getInstance().recordException(Exception("WebView init failed!", e))
            activity?.finish()
        }
        webView?.apply {
            webChromeClient = object : WebChromeClient() {
                override fun getDefaultVideoPoster(): Bitmap {
                    // When the platform supplies no poster, the launcher icon decoded from app
                    // resources is returned instead, and the null is recorded.
                    return super.getDefaultVideoPoster() ?: run {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("WebView>>getDefaultVideoPoster() == null"))
                        BitmapFactory.decodeResource(
                            _Collections.getAppContext().resources,
                            R.mipmap.ic_launcher
                        )
                    }
                }

                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    // The request is reported as handled without dispatching resultMsg, so no
                    // second window is created.
                    return true
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    Tracker.onProgressChanged(view)
                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }
            }
            setOnKeyListener {
                _: View?, keyCode: Int, event: KeyEvent ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (this.url == "about:blank") {
                        // Nothing loaded yet, let the host handle the back key
                        return@setOnKeyListener false
                    }
                    // Going back happens only when history allows it and the current entry did not
                    // start at mUrl. For example, after mUrl then page B, back returns to mUrl; a
                    // second back returns false and the host handles it.
                    if (this.canGoBack()) {
                        val originalUrl = this.copyBackForwardList()?.currentItem?.originalUrl
                        if (originalUrl != mUrl) {
                            goBack()
                            return@setOnKeyListener true
                        }
                    }
                }
                return@setOnKeyListener false
            }
            // Page scripts reach the fragment through the global "control" object; onDestroy
            // removes it before the view can be reused.
            addJavascriptInterface(JsInterface(this@WebViewFragment), "control")
            webViewClient = MyWebViewClient(this@WebViewFragment)
            // Colour 0 is fully transparent, letting the container behind show through.
            setBackgroundColor(0)
        }

        binding.toolBar.setTitle(mTitle)
    }

    override fun loadData() {
        // Does nothing when initViews left webView null.
        webView?.let { Tracker.loadUrl(it, mUrl) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If super.onCreateView throws, this plain view is returned so the host still gets a
        // non-null view while the activity finishes.
        var view: View? = View(getSupportContext())
        try {
            view = super.onCreateView(inflater, container, savedInstanceState)
        } catch (e: Throwable) {
            toast(R.string.network_error)
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("WebView init failed!", e))
            activity?.finish()
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // WebViewPool is the same monitor used by its @Synchronized getWebView, so handing back
        // and handing out do not interleave.
        synchronized(WebViewPool) {
            // WebView must be touched on the main thread; called from elsewhere, the view is
            // neither cleared nor released.
            if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                webView?.apply {
                    setOnKeyListener(null)
                    webChromeClient = null
                    clearHistory()
                    clearFormData()
                    clearView()
                    removeJavascriptInterface("control")
                    (parent as? ViewGroup)?.removeView(this)
                    // Keep up to two blank WebViews in the pool for reuse
                    if (WebViewPool.mWebViews.size < 2 && context is MutableContextWrapper) {
                        // Pooling waits for about:blank to finish. The pool size is checked again
                        // because other fragments may have returned views meanwhile. A surplus
                        // view is destroyed; otherwise the view's base context is reset to the
                        // application context so the pooled view no longer refers to this
                        // fragment's context. A view already in the list is not added twice.
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)

                                if (view == null) {
                                    return
                                }
                                if (WebViewPool.mWebViews.size >= 2) {
                                    view.destroy()
                                } else {
                                    (view.context as MutableContextWrapper).baseContext =
                                        WebViewPool.mApplicationContext
                                    if (!WebViewPool.mWebViews.contains(view)) {
                                        WebViewPool.mWebViews.add(view)
                                    }
                                }
                            }
                        }
                        Tracker.loadUrl(this, "about:blank")
                    } else {
                        // When the pool already holds two views, or the view's context is not a
                        // MutableContextWrapper, it is destroyed outright.
                        destroy()
                    }
                }
            }
        }
    }

    /**
     * Each override defers to the default WebViewClient behaviour after calling super; the
     * fragment is kept in the public fragment property.
     */
    class MyWebViewClient(val fragment: WebViewFragment) :
        WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val currentUrl = view?.url ?: ""
            if (currentUrl == "about:blank") {
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            val statusCode: Int? = errorResponse?.statusCode
            val currentUrl = view?.url
            val primaryUrl = request?.url?.toString()
            if (currentUrl == primaryUrl && statusCode != null && statusCode != 404) {
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }
}
