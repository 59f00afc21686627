package com.jalnedor.common.language

sealed class Language {

    /**
     * An empty companion lets extension functions be declared on Language.Companion.
     */
    companion object

}
