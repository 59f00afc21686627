package com.proxy.valvoria.log

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * This file zipped into name.zip beside it, replacing an older one; null when the file is missing
 * or cannot be zipped.
 */
fun File.toZip(): File? = runCatching {
    if (!isFile) return null
    val zip = File(parentFile, "$nameWithoutExtension.zip")
    ZipOutputStream(zip.outputStream()).use { out ->
        out.putNextEntry(ZipEntry(name))
        inputStream().use { it.copyTo(out) }
        out.closeEntry()
    }
    zip
}.getOrNull()
