package com.proxy.valvoria.feature.login.forgetpwd

import com.proxy.valvoria.feature.verifyemail.VerifyEmailFragment

/** Keys of the values the reset screens hand each other through VerifyEmailModel. */
object VM {
    /** A Bundle with VerifyArgsKeys' entries: the page that asked and the address. */
    const val FRAGMENT_VERIFY_CODE = "fragment_verify_code"

    /** The reset flow's finish flag, 0 as a new verification starts. */
    const val OPERATE_FINISH = "operate_finish"
}

object VerifyArgsKeys {
    const val KEY_FROM = "from"
    const val KEY_EMAIL = "email"
}

/**
 * The reset screen's wait for the e-mail link. The verification page already handles a password
 * reset (the shared model's operationType 3): it shows the address, polls until the link is
 * opened, offers to resend after a failed wait and goes back to the e-mail step on success.
 */
class VerifyCodeFragment : VerifyEmailFragment()
