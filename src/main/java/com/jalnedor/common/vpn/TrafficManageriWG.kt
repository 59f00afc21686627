package com.jalnedor.common.vpn

import android.os.Handler
import android.os.Looper

object TrafficManageriWG {

    var listener: StateListener? = null

    /**
     * Created on first use and always posts to the main thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Reports the tunnel's speed every 2 s to [listener]'s engine, counting from now.
     */
    fun start(listener: StateListener) {
        this.listener = listener
        handler.removeCallbacksAndMessages(null)
        handler.post(TrafficManageriWGStart1(Traffic()))
    }

}
