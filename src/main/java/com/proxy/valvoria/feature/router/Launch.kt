package com.proxy.valvoria.feature.router

import android.content.Context
import android.content.Intent
import coil.util._Bitmaps
import coil.util.appContext
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterActivity
import com.proxy.valvoria.feature.webview.WebViewActivity

/**
 * 跳转集中管理类
 */
object Launch {

    /**
     * Starts [cls] with the extras of [intent] from the app's context, so callers that hold no
     * activity (dialogs, callbacks) can open a screen.
     */
    fun skip(intent: Intent, cls: Class<*>) {
        _Bitmaps.launch(appContext, cls, intent)
    }

    fun skipWebViewActivity(context: Context, url: String?, title: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        // "from" is an Int here but a String in skipRechargeCenterActivity, so each receiver reads
        // the key with its own type.
        intent.putExtra("from", 0)
        intent.putExtra("title", title)
        _Bitmaps.launch(context, WebViewActivity::class.java, intent)
    }

    /**
     * Callers that pass no source are recorded as "homepage".
     */
    fun skipRechargeCenterActivity(context: Context,from:String = "homepage"){
        val intent = Intent(context, RechargeCenterActivity::class.java)
        intent.putExtra("default_tab", 0)
        intent.putExtra("from", from)
        _Bitmaps.launch(context, RechargeCenterActivity::class.java, intent)
    }
}
