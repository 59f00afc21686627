package com.jalnedor.common.ui

import androidx.viewbinding.ViewBinding

/**
 * Subclasses override these to name their own events; the base supplies no page ID and null event
 * names.
 */
abstract class BaseDotActivity<VB : ViewBinding> : BaseActivity<VB>() {

    open val pageEventId: String
        get() = "" // 默认无页面事件 ID

    open val customEntryEvent: String?
        get() = null // 返回自定义 entry 事件名

    open val customStayEvent: String?
        get() = null // 返回自定义 stay 事件名

    open val customBackEvent: String?
        get() = null // 返回自定义 back 事件名
}
