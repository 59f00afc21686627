/*
 * Wraps hideLoading on the given view model as a no-argument function used as an onComplete; both
 * classId branches behave the same.
 */
package com.proxy.valvoria.feature.home.feedback

internal class FeedBackViewModelHideLoading(
    private val model: FeedBackViewModel,
    private val classId:Int
) : () -> Unit{
    override fun invoke() {
        when(classId){
            0->{
                model.hideLoading()
            }
            else ->{
                model.hideLoading()
            }
        }
    }
}
