package com.proxy.valvoria.util

import java.util.HashMap

data class TraceTag (val extend: HashMap<String, Any?>){
    /**
     * Declared in the body, so generated equals and copy ignore it.
     */
    val event: String = "node_page_impression"

    // The fixed event contributes a constant part to the hash.
    override fun hashCode(): Int = extend.hashCode() + 465259012

    override fun toString(): String = "TraceTag(event=$event, extend=$extend)"
}
