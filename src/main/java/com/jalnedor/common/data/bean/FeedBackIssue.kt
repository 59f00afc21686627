/*
 * Holds a list of Issue entries, each pairing an id with a title.
 */
package com.jalnedor.common.data.bean

data class FeedBackIssue(var problem_list:List<Issue>)
