package com.jalnedor.common

/**
 * Build constants of the common module (Gradle generates this class; Maven does not).
 */
object BuildConfig {
    /** The Room schema version that AppDatabase_Impl's identity hash belongs to. */
    const val DATABASE_VERSION = 13
}
