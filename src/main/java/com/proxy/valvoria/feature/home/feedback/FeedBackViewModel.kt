/*
 * Holds the feedback screen's state: a status-tagged issue list, the chosen issue, and a per-key
 * cache of content and log choice. It also sends feedback. Each request runs through launch. The
 * helper extensions show loading before calling the API, and each onComplete hides it again.
 */
package com.proxy.valvoria.feature.home.feedback

import androidx.lifecycle.MutableLiveData

import coil.util.launch
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.FeedBackInfo
import com.jalnedor.common.data.bean.Issue
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.feature.home.feedback.feedBack as submitFeedBack
import com.proxy.valvoria.feature.home.feedback.getIssueList as fetchIssueList
import com.proxy.valvoria.feature.product.ProductListRepository

class FeedBackViewModel(val repository: ProductListRepository) : BaseViewModel(){


    val title = MutableLiveData<String?>()

    val hisCache: HashMap<Int, HisCache?> = hashMapOf()

    var selIssueId:Int? = null

    var selIssueName:String? = null

    data class HisCache(val content:String,val log:Boolean)

    /**
     * First value is a status: 1 means the list was loaded, and 2 means it failed, with a null
     * list.
     */
    val issueList: MutableLiveData<Pair<Int, List<Issue>?>> = MutableLiveData()

    /** Loads the issue list into [issueList]. */
    fun getIssueList() {
        /**
         * fetchIssueList calls showLoading before the request, which is why onComplete must hide
         * loading.
         */
        launch({
            fetchIssueList()
        }, onSuccess = {
            FeedBackIssueResponseHandler(this, 1).invoke(it)
        }, onError = {
            FeedBackIssueResponseHandler(this, 0).invoke(it)
        }, onComplete = FeedBackViewModelHideLoading(this, 0))
    }

    /**
     * Sends the feedback on [problem] and, when [log] is set, today's log; [callback] is told
     * whether the feedback was accepted.
     */
    fun feedBack(problem: Int, content: String, log: Boolean, callback: (Boolean) -> Unit) {
        launch({
            // For example, it gives "country/city/region"; it is an empty string when no user info
            // is stored.
            val location = PreferenceSettings.userInfo?.let { "${it.country}/${it.city}/${it.region}" } ?: ""
            // The log upload runs inside the launched block, so callback fires only after it has
            // finished.
            submitFeedBack(info = FeedBackInfo(problem, content, location, log)).also {
                // A failed log upload does not undo the feedback the server accepted.
                if (log && it.isSuccess()) {
                    // runCatching keeps an upload exception from reaching onError, so the callback
                    // still reports true.
                    runCatching { uploadLogFile() }
                }
            }
        }, onSuccess = {
            callback(true)
        }, onError = {
            callback(false)
        }, onComplete = {
            hideLoading()
        })
    }
}
