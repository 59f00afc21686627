package com.jalnedor.common.vpn

import android.os.Handler
import android.os.Looper

object TrafficManageriWG {

    var listener: StateListener? = null

    /**
     * Created on first use and always posts to the main thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

}
