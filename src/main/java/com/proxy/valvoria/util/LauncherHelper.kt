package com.proxy.valvoria.util

import android.content.Context
import android.content.Intent
import coil.util.launch
import com.proxy.valvoria.feature.login.LoginActivity

/**
 * The page LoginActivity opens on: its DEFAULT_PAGE extra is the ordinal (0 log in, 1 sign up).
 */
enum class AuthTarget {
    Login,
    Register
}

object LauncherHelper {

    /**
     * Opens LoginActivity on [target]'s page; [from] is its "from" extra, which tells it where to
     * go once logged in.
     */
    fun launchAuthentication(context: Context, target: AuthTarget, from: String) {
        val intent = Intent(context, LoginActivity::class.java)
            .putExtra(LoginActivity.DEFAULT_PAGE, target.ordinal)
            .putExtra("from", from)
        context.launch(LoginActivity::class.java, intent)
    }
}
