package com.proxy.valvoria.util

import android.content.Context
import android.content.Intent
import coil.util.launch
import com.proxy.valvoria.feature.login.LoginActivity

object LauncherHelper {

    /**
     * Opens the login screen on [target]'s page; [from] is passed as its "from" extra, the page
     * that asked.
     */
    fun launchAuthentication(context: Context, target: AuthTarget, from: String) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(LoginActivity.DEFAULT_PAGE, target.defaultPage)
        intent.putExtra("from", from)
        context.launch(LoginActivity::class.java, intent)
    }
}
