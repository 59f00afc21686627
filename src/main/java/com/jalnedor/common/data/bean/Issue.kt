/*
 * Pairs a required integer problem id with a non-null problem title.
 */
package com.jalnedor.common.data.bean

data class Issue(val problem_id: Int, val problem_title: String)
