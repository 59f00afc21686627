package com.jalnedor.common.language

import java.util.Locale

sealed class Language(
    /** The code stored as the app's language. */
    val locale: String,
    val languageCode: String,
    /** The language's name in itself, as the language lists show it. */
    val simpleName: String,
) {

    object EN : Language("en", "en", "English")

    object AR : Language("ar", "ar", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629")

    fun toLocale(): Locale = Locale(languageCode)

    /**
     * An empty companion lets extension functions be declared on Language.Companion.
     */
    companion object

}

val Language.Companion.allLanguages: List<Language>
    get() = listOf(Language.EN, Language.AR)
