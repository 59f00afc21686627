/*
 * Gives code that awaits an activity result a lifecycle owner of its own, independent of any
 * activity. use moves the registry to CREATED and runs the block, passing it a startActivity
 * function that steps the state to STARTED and then RESUMED. When the block returns or throws, the
 * state goes to DESTROYED, so observers of this owner are active only from that call until the
 * block ends.
 */
package com.jalnedor.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * 独立于 Activity 的生命周期，用于等待 ActivityResult 的作用域
 */
class ActivityResultLifecycle : LifecycleOwner {

    /**
     * 当前 ActivityResult 捕获的生命周期注册器
     */
    override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycle.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * 使用协程等待 Activity 的结果，在 block 执行完成后销毁生命周期。
     *
     * @param block 准备启动活动并等待ActivityResult的进程。
     * @return 具有活动结果数据的值。
     */
    suspend fun <T> use(
        block: suspend ActivityResultLifecycle.(startActivity: () -> Unit) -> T
    ): T {
        return try {
            lifecycle.currentState = Lifecycle.State.CREATED
            block(this::markStarted)
        } finally {
            // Without NonCancellable, a cancelled coroutine would make withContext throw before
            // the state reached DESTROYED.
            withContext(NonCancellable) {
                lifecycle.currentState = Lifecycle.State.DESTROYED
            }
        }
    }

    /**
     * 标记为已启动：依次切换到 STARTED 和 RESUMED
     */
    private fun markStarted() {
        lifecycle.currentState = Lifecycle.State.STARTED
        lifecycle.currentState = Lifecycle.State.RESUMED
    }
}
