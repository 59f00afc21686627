package com.proxy.valvoria.feature.login

import android.app.Activity
import android.content.Intent
import coil.util.launch

/**
 * Opens the login screen, or its registration page when [toRegister] is set.
 */
fun Activity.jumpToLogin(toRegister: Boolean) {
    launch(LoginActivity::class.java, Intent().putExtra(LoginActivity.DEFAULT_PAGE, if (toRegister) 1 else 0))
}
