// Stand-in for Clash for Android's com.github.kr328.clash.common.Global (no published artifact):
// the application the Clash code works in, set once by init(Application) at start-up.
package com.github.kr328.clash.common

import android.app.Application

object Global {
    val application: Application
        get() = application_

    private lateinit var application_: Application

    fun init(application: Application) {
        application_ = application
    }
}
