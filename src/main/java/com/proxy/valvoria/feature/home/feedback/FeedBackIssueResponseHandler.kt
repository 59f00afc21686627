/*
 * Turns a network result into the view model's issueList state. A classId of 0 marks the error
 * path and always posts 2 with null. Any other id posts 1 with the problem list when the response
 * succeeds.
 */
package com.proxy.valvoria.feature.home.feedback

import com.jalnedor.common.data.bean.FeedBackIssue
import com.jalnedor.common.net.BaseResponse

internal class FeedBackIssueResponseHandler(
    private val model: FeedBackViewModel,
    private val classId:Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val result = p1 as BaseResponse<*>?
        when(classId){
            0->{
                model.issueList.value = 2 to null
                return Unit
            }
            else ->{
                if(result!!.isSuccess()){
                    val issueList = (result.data as FeedBackIssue?)?.problem_list
                    // A successful response without a problem_list still ends in the failure state
                    // below.
                    if(issueList != null){
                        model.issueList.value = 1 to issueList
                        return Unit
                    }
                }
                model.issueList.value = 2 to null
                return Unit
            }
        }
    }

}
