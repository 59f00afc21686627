/*
 * Buffers event maps in a bounded deque and sends them to the server in batches through the shared
 * single API service, launching each upload on the injected coroutine scope. addEvent appends and
 * addImmediateEvent prepends; both evict the oldest entry when full and then call checkAndUpload,
 * which drains up to 50 entries once 20 are queued or when forced. A failed upload puts its batch
 * back at the front in the original order, as far as room allows. Every queue change, including
 * the re-queue inside the coroutine, runs under the one lock object.
 */
package com.jalnedor.common.log.dataevent

import com.jalnedor.common.data.bean.DataEvent
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.net.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingDeque

class LimitedQueue(private val scope: CoroutineScope) {

    /**
     * The deque is bounded to this value, so offerLast would return false when full; the eviction
     * before each offer keeps new events from being silently dropped.
     */
    private val capacity = 500  // 限制队列容量
    private val queue = LinkedBlockingDeque<HashMap<*, *>>(capacity)  // 线程安全的双端队列
    private val queueLock = Object()  // 同步锁

    private val apiService: ApiService = ApiManager.getInstance.singleApiService

    /**
     * Any thrown exception counts as failure, as does a null response or one whose isSuccess is
     * false.
     */
    private suspend fun uploadData(data: List<HashMap<*, *>>): Boolean {
        val result = runCatching<BaseResponse<*>> {
            @Suppress("UNCHECKED_CAST")
            apiService.upLoadEvent(DataEvent(tracking_list = data as List<Map<String, Any>>))
        }
        return result.getOrNull()?.isSuccess == true
    }


    // 添加事件
    fun addEvent(event: HashMap<*, *>) {
        synchronized(queueLock) {
            if (queue.size >= capacity) {
                queue.pollFirst()  // 队列满时移除最早数据
            }
            queue.offerLast(event)  // 添加新事件
            checkAndUpload()
        }
    }

    //添加首批事件
    fun addImmediateEvent(event: HashMap<*, *>) {
        synchronized(queueLock) {
            if (queue.size >= capacity) {
                queue.pollFirst()  // 队列满时移除最早数据
            }
            queue.offerFirst(event)  // 优先添加事件
            checkAndUpload(true)
        }
    }

    fun checkAndUpload(readyDirectlyUpload: Boolean = false) {
        synchronized(queueLock) {
            when {
                // 达到或超过20个事件，或者需要立即上传时
                queue.size >= 20 || readyDirectlyUpload -> {
                    val batch = takeBatch()
                    if (batch.isNotEmpty()) {
                        scope.launch {
                            val uploadSuccess = uploadData(batch)
                            if (!uploadSuccess) {
                                // The lock is taken again because this runs later on the scope's
                                // thread, outside the caller's synchronized block.
                                synchronized(queueLock) {
                                    // 上传失败，重新添加数据到队列
                                    batch.reversed().forEach { item ->
                                        if (queue.size < capacity) {  // 确保队列容量
                                            queue.addFirst(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 取出一个批次的事件数据
    private fun takeBatch(): ArrayList<HashMap<*, *>> {
        val batch = arrayListOf<HashMap<*, *>>()
        // Java monitors are reentrant, so this nested lock on the same object does not block when
        // called from checkAndUpload.
        synchronized(queueLock) {
            for (i in 0 until 50) {  // 取最多50条数据
                val data = queue.pollFirst() ?: break
                batch.add(data)
            }
        }
        return batch
    }


}
