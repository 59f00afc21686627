/*
 * Coupon data whose accessors scale the nullable expiry by 1000 and pick a title by language,
 * turning nulls into defaults.
 */
package com.jalnedor.common.data.bean

import com.jalnedor.common.utils.expand.isEnglish

data class GiftCoupon(var title_en:String?=null,var title_ar:String?=null,var type:String?=null,var expire_time:Long?=null){

    fun getExpireTime() : Long{
        // A null expiry yields 0, while 1700 yields 1700000.
        return (expire_time?:0)*1000
    }
    fun getTitle():String{
        return if(isEnglish()){
            title_en?:""
        }else{
            title_ar?:""
        }
    }
}
