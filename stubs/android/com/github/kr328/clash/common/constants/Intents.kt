// Stand-in for Clash for Android's com.github.kr328.clash.common.constants.Intents (no published
// artifact): the broadcast actions between the Clash service and the app. They are sent to the
// app's own package only. Members: the actions the app uses.
package com.github.kr328.clash.common.constants

object Intents {
    const val ACTION_SERVICE_RECREATED = "com.github.kr328.clash.intent.action.CLASH_RECREATED"
    const val ACTION_CLASH_STARTED = "com.github.kr328.clash.intent.action.CLASH_STARTED"
    const val ACTION_CLASH_STOPPED = "com.github.kr328.clash.intent.action.CLASH_STOPPED"
    const val ACTION_CLASH_REQUEST_STOP = "com.github.kr328.clash.intent.action.CLASH_REQUEST_STOP"
    const val ACTION_PROFILE_CHANGED = "com.github.kr328.clash.intent.action.PROFILE_CHANGED"
    const val ACTION_PROFILE_LOADED = "com.github.kr328.clash.intent.action.PROFILE_LOADED"

    const val EXTRA_STOP_REASON = "stop_reason"
}
