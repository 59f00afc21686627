package com.proxy.valvoria.feature.account

/**
 * The state of the linked-accounts request: Loading while it runs, Complete once it has ended,
 * whatever its result.
 */
enum class BindInfoState {
    Loading,
    Complete
}
