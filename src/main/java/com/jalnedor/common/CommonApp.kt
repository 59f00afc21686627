/*
 * Application base class that records itself in CommonGlobal once its base context is attached.
 */
package com.jalnedor.common

import android.content.Context

import androidx.multidex.MultiDexApplication

open class CommonApp : MultiDexApplication() {

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        CommonGlobal.application_ = this
    }

}
