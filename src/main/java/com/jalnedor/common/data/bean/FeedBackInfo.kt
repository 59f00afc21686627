/*
 * All four fields must be given: problem id, text, location and log flag.
 */
package com.jalnedor.common.data.bean

data class FeedBackInfo(
        var problem_id: Int,
        var content: String,
        var location: String,
        var has_upload_logs: Boolean,
)
