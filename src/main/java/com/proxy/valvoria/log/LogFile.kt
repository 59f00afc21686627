package com.proxy.valvoria.log

/**
 * One log file of the logs folder: its name and its size as text.
 */
data class LogFile(@JvmField val fileName: String, @JvmField val size: String) {

    /** The day in the name (yyyy-MM-dd), which sorts in time order; empty for other names. */
    val date: String
        get() = REGEX_FILE.matchEntire(fileName)?.groupValues?.get(1).orEmpty()

    companion object {
        /** The names the log writer gives its files: log_yyyy-MM-dd.txt. */
        @JvmField
        val REGEX_FILE = Regex("log_(\\d{4}-\\d{2}-\\d{2})\\.txt")
    }
}
