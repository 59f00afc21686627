/*
 * Handles HomeViewModel's launch results by classId. Cases 0 and 1 handle logout failure and
 * success. Cases 2 and 3 replace a failed announcement or upgrade request with a value that shows
 * nothing. Any other id expects a UserInfo and hides loading. Each case casts its argument, so a
 * value of another type throws ClassCastException.
 */
package com.proxy.valvoria.feature.home

import androidx.lifecycle.viewModelScope
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.UpGradeInfo
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LogoutEvent
import com.jalnedor.common.net.BaseResponse
import kotlinx.coroutines.launch

class HomeViewModelCallback(private val model: HomeViewModel, val classId: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                p1 as BaseResponse<*>
                model.hideLoading()
            }

            1 -> {
                p1 as BaseResponse<*>
                //取消登录状态
                getGlobalKV().removeValueForKey("key_access_token")
                getGlobalKV().removeValueForKey("key_refresh_token")
                PreferenceSettings.refreshImmediately({ model.hideLoading() }, { model.hideLoading() })
                LiveDataBus.getLiveData(LogoutEvent::class.java).postValue(LogoutEvent(false))
            }

            2 -> {
                p1 as BaseResponse<*>
                model.viewModelScope.launch {
                    // A null emission makes observeActive() yield null instead of keeping an old
                    // announcement.
                    model._appActiveFlow.emit(null)
                }
            }

            3 -> {
                p1 as BaseResponse<*>
                model.viewModelScope.launch {
                    // With is_update = false, observeUpgrade clears isNeedShow, so the upgrade
                    // flow yields null.
                    model._upgradeFlow.emit(UpGradeInfo(is_update = false))
                }
            }

            else -> {
                p1 as UserInfo
                model.hideLoading()
            }
        }
        return Unit
    }

}
