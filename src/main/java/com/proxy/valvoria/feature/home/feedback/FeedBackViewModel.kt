package com.proxy.valvoria.feature.home.feedback

import androidx.lifecycle.MutableLiveData

import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.feature.product.ProductListRepository

class FeedBackViewModel(val repository: ProductListRepository) : BaseViewModel(){


    val title = MutableLiveData<Any?>()

    val hisCache: HashMap<String, HisCache?> = hashMapOf()

    var selIssueId:Int? = null

    var selIssueName:String? = null

    data class HisCache(val content:String,val log:Boolean)

    /**
     * First is a status: 1 with the loaded list, or 2 with null when the request failed or
     * returned no list.
     */
    val issueList: MutableLiveData<Pair<Int, MutableList<ProblemItem>?>> = MutableLiveData()


}
