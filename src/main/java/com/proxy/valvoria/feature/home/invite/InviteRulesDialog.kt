package com.proxy.valvoria.feature.home.invite

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.proxy.valvoria.R

/**
 * The invitation rules, opened from the "?" icon of the invite screen.
 */
class InviteRulesDialog(private val context: Context) {

    fun showDialog(rules: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.cd_invite_rules)
            .setMessage(rules)
            .setPositiveButton(R.string.confirm, null)
            .show()
    }
}
