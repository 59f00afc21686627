package com.jalnedor.common.cache

import com.tencent.mmkv.MMKV

/**
 * Kotlin faces of MMKVUtilKt's lazily built default store.
 */
val globalKV: MMKV
    @JvmName("globalKVValue") get() = MMKVUtilKt.getGlobalKV()

fun getGlobalKV(): MMKV = MMKVUtilKt.getGlobalKV()
