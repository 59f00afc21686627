/*
 * Keeps the account's tokens in the global key-value store and gets them from the server. A guest
 * login sends an RSA-encrypted device fingerprint built by getMfp, then stores the access token,
 * refresh token and open user id that come back. refreshToken later trades the stored refresh
 * token for a new pair. Reads such as apiAccessToken and getOpenUserId go straight to the store,
 * so they see whatever the last guest login, cacheLogin or refresh wrote. Guest login runs through
 * guestUserLock on the one shared instance, so only one thread logs in at a time.
 */
package com.jalnedor.common.account

import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Base64

import coil.util._Collections

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.GuestUser
import com.jalnedor.common.data.bean.LoginRes
import com.jalnedor.common.data.bean.OathLoginReq
import com.jalnedor.common.data.bean.RefreshTokenRep
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.net.BaseResponse
import com.jalnedor.common.utils.gson.GsonUtil

import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.locks.ReentrantLock

import javax.crypto.Cipher

import kotlin.concurrent.withLock

import org.json.JSONObject

class AccountManager {
    companion object {
        val instance: AccountManager
            get() = SingleHolder.instance

        /**
         * Returns the stored open user id; when that is empty it parses the cached key_oath_res
         * JSON as a GuestUser and takes that id, and a missing entry or a parse error gives an
         * empty string.
         */
        fun getOpenUserId(): String {
            val oretVal = getGlobalKV().getString("key_open_user_id", "")
            if (oretVal.isNullOrEmpty()) {
                val dat = getGlobalKV().getString("key_oath_res", "")
                val gur = if (!dat.isNullOrEmpty()) {
                    try {
                        GsonUtil.fromJson(dat, GuestUser::class.java)
                    } catch (_: Throwable) {
                        null
                    }
                } else {
                    null
                }
                return gur?.open_user_id ?: ""
            }
            return oretVal
        }

        fun apiAccessToken(): String {
            val value = getGlobalKV().getString("key_access_token", "")
            return value ?: ""
        }

        /**
         * Null tokens leave the stored ones unchanged, but userInfo is overwritten even when the
         * response carries null.
         */
        fun cacheLogin(res: LoginRes?) {
            if (res == null) {
                return
            }
            if (res.access_token != null) {
                getGlobalKV().putString("key_access_token", res.access_token)
            }
            if (res.refresh_token != null) {
                getGlobalKV().putString("key_refresh_token", res.refresh_token)
            }
            PreferenceSettings.userInfo = res.user_info
        }

        /**
         * Builds a JSON fingerprint of the SDK version, app version, platform, Android id, OS
         * release, brand and model, encrypts it with the embedded RSA public key and returns the
         * text 02, a colon and the Base64 ciphertext without line breaks.
         */
        fun getMfp(): String {
            val app = _Collections.getAppContext()
            val dataReq = JSONObject(hashMapOf(
                "meta" to JSONObject(hashMapOf("sdk_ver" to "a3.0.0").apply {
                    try {
                        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
                        // When the package lookup fails, app_ver is simply absent from meta.
                        this["app_ver"] = packageInfo.versionName ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    this["platform"] = "Android"
                }),
                "app_info" to JSONObject(hashMapOf(
                    "android_id" to Settings.Secure.getString(
                        app.contentResolver, Settings.Secure.ANDROID_ID
                    ) + "a",
                    "os" to "Android ${Build.VERSION.RELEASE}",
                )),
                "native_info" to JSONObject(hashMapOf(
                    "product_brand" to Build.BRAND,
                    "product_model" to Build.MODEL,
                ))
            )).toString().toByteArray()

            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            val key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXQ8fUn3aJfePWl+72zueR1/fa\nvtGo5qF/9ojsui027QwU4yod7joKVPG7Lg4Cdxp9UQCXji6jJ5a7kAWb9NWrq0ms\ns3t491w2H3Ff/xjIIcWIjf8avMqB3Al1FpOONIM7nmIEhO7PdHnRlDLvBhnT+7Tx\ne4Euw3dqZHKEarUk1QIDAQAB"
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(
                Base64.decode(key, Base64.DEFAULT))) as RSAPublicKey)
            // Encrypt in blocks of at most 117 bytes, the PKCS#1 limit for this key size
            return dataReq.let { inputArray: ByteArray ->
                val inputLength = inputArray.size
                val bos = ByteArrayOutputStream()
                var offSet = 0
                var i = 0
                var cache: ByteArray?
                while (inputLength - offSet > 0) {
                    cache = if (inputLength - offSet > 117) {
                        cipher.doFinal(inputArray, offSet, 117)
                    } else {
                        cipher.doFinal(inputArray, offSet, inputLength - offSet)
                    }
                    // The offset is recomputed from the chunk count, so a 300-byte payload is
                    // encrypted as chunks of 117, 117 and 66 bytes, and their ciphertexts are
                    // joined in that order.
                    bos.write(cache, 0, cache.size); i++; offSet = i * 117
                }
                val encryptedData = bos.toByteArray()
                bos.close(); "${"02"}:${Base64.encodeToString(encryptedData,
                Base64.NO_WRAP)}" }
        }
    }

    val guestUserLock = ReentrantLock()

    /**
     * The token is checked before the lock and again inside it, so threads that waited behind a
     * running login skip the request once a token has been stored.
     */
    fun getGuestUserIfNeedSync() {
        if (apiAccessToken().isEmpty()) {
            guestUserLock.withLock {
                if (apiAccessToken().isEmpty()) {
                    var i = 0
                    // The pre-increment runs the body for i equal to 1 and 2, so at most two
                    // requests are made; if both fail, nothing is stored and the token stays
                    // empty.
                    while (++i <= 2) {
                        val res = runCatching { apiService.oathLoginSnc(OathLoginReq(getMfp())).execute() }.getOrNull()?.body() as? BaseResponse<*>
                        if (res?.isSuccess == true && res.data != null) {
                            val gur = res.data as GuestUser

                            if (gur.access_token != null) {
                                getGlobalKV().putString("key_access_token", gur.access_token)
                            }
                            if (gur.refresh_token != null) {
                                getGlobalKV().putString("key_refresh_token", gur.refresh_token)
                            }
                            if (gur.open_user_id != null) {
                                getGlobalKV().putString("key_open_user_id", gur.open_user_id)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true after storing a new pair; otherwise it returns false only for HTTP 401, so a
     * network exception (null response) or any other error status also gives true.
     */
    fun refreshToken(): Boolean {
        val res = runCatching { apiService.refreshToken(getGlobalKV().getString("key_refresh_token", "") ?: "").execute() }
            .getOrNull()
        if (res?.raw()?.isSuccessful == true) {
            val loginRes = res.body() as? BaseResponse<*>
            if (loginRes?.isSuccess == true) {
                val rtr = loginRes.data as? RefreshTokenRep
                if (rtr != null) {
                    // Null fields are written as empty strings, replacing the previous tokens.
                    getGlobalKV().putString("key_access_token", rtr.access_token ?: "")
                    getGlobalKV().putString("key_refresh_token", rtr.refresh_token ?: "")
                    return true
                }
            }
        }
        return if (res?.raw()?.code == 401) {
            false
        } else {
            true
        }
    }

    /**
     * Resolved on first use rather than when the instance is built.
     */
    private val apiService by lazy {
        ApiManager.getInstance.refreshApiService
    }

    /**
     * The holder's companion creates the one AccountManager the first time instance is read.
     */
    abstract class SingleHolder {
        companion object {
            val instance = AccountManager()
        }
    }
}
