/*
 * Sends the given feedback through the repository's API, first showing loading unless
 * isShowLoading is false.
 */
package com.proxy.valvoria.feature.home.feedback

import com.jalnedor.common.data.bean.FeedBackInfo

suspend fun FeedBackViewModel.feedBack(isShowLoading:Boolean = true,info: FeedBackInfo) = apply {
    if(isShowLoading){
        showLoading()
    }
}.repository.apiService.feedBack(info)
