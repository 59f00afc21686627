/*
 * Adapts a no-argument callback to a one-argument listener, with classId choosing the behaviour.
 * Id 0 runs the callback, id 1 shows a success toast first, and any other id runs it only for a
 * successful BaseResponse.
 */
package com.proxy.valvoria.feature.home.view

import coil.util._Collections

import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.utils.expand.toast
import com.proxy.valvoria.R

class VpnNodeViewExternalSyntheticLambda0(
    val function: Function0<*>,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> function.invoke()

            1 -> {
                toast(_Collections.getAppContext().getString(R.string.feed_back_success))
                function.invoke()
            }

            else -> {
                // Here value must be a BaseResponse; any other type fails the cast.
                if ((value as BaseResponse<*>).isSuccess()) {
                    function.invoke()
                }
            }
        }
    }
}
