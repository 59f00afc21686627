/*
 * Queues a fast image loader request for each distinct label icon URL across all cached nodes, so
 * a repeated URL is requested once; a null list or null labels add nothing.
 */
package com.proxy.valvoria.util

import coil.request.ImageRequest
import coil.util.appContext

import com.jalnedor.common.cache.CommonCache

internal class NodesManagerWarmIcon1{
    suspend fun invokeSuspend(){
        // Preload every distinct label icon into the image cache
        val set = hashSetOf<String>()
        CommonCache.totalList?.forEach { node ->
            node.labels?.forEach { label ->
                label.icon_url?.let {
                    set.add(it)
                }
            }
        }
        set.forEach {
            ImageRequest.Builder(appContext).data(it).build().let(fastImageLoader::enqueue)
        }
    }
}
