/*
 * Polls the verify endpoint every model.interval until a reply succeeds with data or
 * model.maxDuration passes, then posts true or false to model.liveDataVerify. If the coroutine is
 * cancelled, the loop ends and nothing is posted. Each poll sends the email, verifyToken and
 * operationType held on the model.
 */
package com.proxy.valvoria.feature.verifyemail

import coil.util.appContext
import com.appsflyer.AppsFlyerLib
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.data.bean.WaitEmailVerify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.waitVerify(model: VerifyEmailModel) {
    val startTime = System.currentTimeMillis()
    while (isActive) {
        // With the 5-minute limit and 5-second interval, this allows at most about 60 polls.
        if (System.currentTimeMillis() - startTime >= model.maxDuration) {
            model.liveDataVerify.postValue(false)
            break
        }
        val data = try {
            model.repository.apiService.waitVerify(WaitEmailVerify(model.sendEmailData.email, model.verifyToken, model.operationType))
        } catch (e: Throwable) {
            // A failed request counts as unverified, so polling goes on after the delay.
            null
        }
        if (data?.isSuccess == true && data.data != null) {
            // Only operation type 1 caches the login and logs the register event; other types just
            // report success.
            if (model.operationType == 1) {
                AccountManager.cacheLogin(data.data)
                runCatching {
                    AppsFlyerLib.getInstance().logEvent(appContext, "register", hashMapOf("type" to "Email"))
                }
            }
            model.liveDataVerify.postValue(true)
            break
        } else {
            delay(model.interval)
        }
    }
}
