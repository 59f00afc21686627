package com.proxy.valvoria.feature.login

import android.app.Activity
import android.content.Intent
import coil.util.launch

/**
 * Opens the login screen, or registration when [register] is set, from a screen that needs a
 * logged-in user. LoginActivity treats it as a home-flow login.
 */
fun Activity.jumpToLogin(register: Boolean) {
    val intent = Intent(this, LoginActivity::class.java)
    intent.putExtra(LoginActivity.DEFAULT_PAGE, if (register) 1 else 0)
    intent.putExtra("from", "from_home")
    launch(LoginActivity::class.java, intent)
}
