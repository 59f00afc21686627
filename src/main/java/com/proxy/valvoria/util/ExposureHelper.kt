package com.proxy.valvoria.util

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.common.log.dataevent.FLog
import com.proxy.valvoria.R

/**
 * Reports the rows of a list that come into view: each row's TraceTag (its view tag
 * R.id.trace_id) is logged once as its event, node_page_impression.
 */
class ExposureHelper {

    private var recyclerView: RecyclerView? = null

    /**
     * The tags already logged, so a row scrolled back into view is not logged again.
     */
    private val exposedTags = HashSet<TraceTag>()

    fun listenRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(`ExposureHelper$listenRecyclerView$1`(this))
        recyclerView.addOnChildAttachStateChangeListener(`ExposureHelper$listenRecyclerView$2`())
    }

    /**
     * Logs every row that is at least half on screen and not yet logged.
     */
    fun checkItemVisibility() {
        val list = recyclerView ?: return
        val rect = Rect()
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            val tag = child.getTag(R.id.trace_id) as? TraceTag ?: continue
            if (child.getLocalVisibleRect(rect) && rect.height() * 2 >= child.height && exposedTags.add(tag)) {
                FLog.event(tag.event, tag.extend)
            }
        }
    }
}
