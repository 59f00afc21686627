/*
 * Source-only annotation marking Int fields or parameters whose value should be one of these
 * constants.
 */
package com.jalnedor.common.data.db

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class SpecialType {
    companion object {
        const val NETFLIX = 1
        const val TIKTOK = 2
        const val HULU = 3
        const val NONE = 0
    }
}
