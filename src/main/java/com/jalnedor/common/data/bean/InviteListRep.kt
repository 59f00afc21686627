/*
 * Wraps a nullable mutable list of email strings, which is null when no list is passed.
 */
package com.jalnedor.common.data.bean

data class InviteListRep(var email_list:ArrayList<String>? = null)
