/*
 * Returns a value chosen by classId when invoked: an ApiManager with fresh services, one of the
 * shared services, the default MMKV instance, a new concurrent map, or an AESUtil value.
 */
package com.jalnedor.common.net

import com.jalnedor.common.net.encryption.AESUtil
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

class ApiManagerLambda(private val classId: Int) : () -> Any?{
    override fun invoke(): Any? {
        // Ids not listed return Unit, as 8 and 14 do.
        return when(classId) {
            // Case 0 builds a separate ApiManager with its own two services, not the shared
            // getInstance one.
            0 -> ApiManager().apply {
                singleApiService = ApiManager.createApiService()
                refreshApiService = ApiManager.createApiService()
            }
            2 -> ApiManager.getInstance.refreshApiService
            6 -> MMKV.defaultMMKV()
            7 -> ApiManager.getInstance.singleApiService
            8 -> Unit
            12 -> ApiManager.getInstance.singleApiService
            14 -> Unit
            15 -> ConcurrentHashMap<String, Pair<Long,Boolean>>()
            23 -> AESUtil.getRandom()
            24 -> AESUtil.getRandom()
            25 -> AESUtil.initValue()
			else -> Unit
        }
    }
}
