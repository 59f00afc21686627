/*
 * Holds a nullable invite code, two nullable invitation flags and a nullable Long total offer.
 */
package com.jalnedor.common.data.bean

data class InvitationCodeRep(var invite_code:String?,var has_been_invited:Boolean?,var has_invite_other:Boolean?,var total_offer:Long?)
