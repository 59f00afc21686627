package com.jalnedor.common.utils

/**
 * Where the app is in its life: just installed, in front, or in the background.
 */
enum class AppState {
    ON_INSTALL,
    ON_RESUME,
    ON_PAUSE,
}
