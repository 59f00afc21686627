/*
 * Groups a nullable protocol number, node IP, session id and account into one value.
 */
package com.jalnedor.common.data.bean

data class HeartBeat (var protocol:Int?,var node_ip:String?,var session_id:String?,var account:String?)
