package com.jalnedor.common.utils.expand

import android.content.Context
import android.content.res.Configuration
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.language.Language
import com.jalnedor.common.language.allLanguages
import java.util.Locale

/** The MMKV key of the language the user chose. */
const val KEY_APP_LANGUAGE = "key_app_language"

/**
 * The language the user chose, else Arabic on an Arabic system, else English.
 */
val appCachedLanguage: Language
    @JvmName("appCachedLanguageValue") get() {
        val code = getGlobalKV().getString(KEY_APP_LANGUAGE, null) ?: Locale.getDefault().language
        return Language.allLanguages.firstOrNull { it.locale == code } ?: Language.EN
    }

fun getAppCachedLanguage(): Language = appCachedLanguage

/** Whether the app's language is written right to left (Arabic). */
fun isRtl(): Boolean = appCachedLanguage == Language.AR

fun isEnglish(): Boolean = !isRtl()

/** The language folder of the web pages. */
val languageH5Code: String
    get() = appCachedLanguage.languageCode

/**
 * [base] with the app's language as its locale.
 */
fun attachBaseContext(base: Context): Context {
    val configuration = Configuration(base.resources.configuration)
    configuration.setLocale(appCachedLanguage.toLocale())
    return base.createConfigurationContext(configuration)
}
