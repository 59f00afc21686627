/*
 * Adds app, device, language and encryption-key headers to every outgoing request, then
 * AES-encrypts the body of non-form POST requests and decrypts the data field of successful
 * replies. Requests already carrying V-Trace-Id skip both steps and go out with only the added
 * headers. Any failure while encrypting or decrypting falls back to the plaintext, so a request or
 * reply is never dropped by this class.
 */
package com.jalnedor.common.net

import android.content.pm.PackageManager
import android.os.Build

import coil.util._Bitmaps

import com.jalnedor.common.CommonGlobal
import com.jalnedor.common.net.encryption.AESUtil
import com.jalnedor.common.utils.gson.GsonUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.nio.charset.StandardCharsets

import com.jalnedor.common.utils.expand.isRtl

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class EncryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder: Request.Builder = chain.request().newBuilder()
            .addHeader("V-App-Sn", "valvoria")
            .addHeader(
                "V-App-Version",
                CommonGlobal.application_.getPackageManager()
                    .getPackageInfo(
                        CommonGlobal.application_.getPackageName(),
                        PackageManager.GET_SIGNATURES
                    ).versionName
            )
            .addHeader("V-Brand", Build.MANUFACTURER)
            .addHeader("V-Device-Type", "Android")
            .addHeader("V-Device-Model", Build.MODEL)
            .addHeader("V-System-Version", Build.VERSION.RELEASE)
            .addHeader("User-Agent", _Bitmaps.getUa())
            .addHeader("V-Language", if (isRtl()) "1" else "0")
            .addHeader(
                "V-Device-Gateway",
                _Bitmaps.getHostIP(CommonGlobal.application_)
            )
            .addHeader("V-Encrypt-Key", AESUtil.encryptedKeyIv)
        val request: Request = requestBuilder.build()
        // Returns before any body is touched, so neither the request nor its reply is encrypted or
        // decrypted.
        if (request.header("V-Trace-Id") != null) {

            //这个请求不加密
            return chain.proceed(request)
        }
        requestBuilder = request.newBuilder()
        if ("POST" == request.method) {
            var body: RequestBody? = request.body
            // GET requests have no body and form bodies are left as they are; only other POST
            // bodies are read to a UTF-8 string, e.g. {"a":1} goes out as {"data":"<ciphertext>"}.
            if (body != null && body !is FormBody) {
                val buffer = Buffer()
                body.writeTo(buffer)
                val json = buffer.readUtf8()
                // 请求体加密后包装为 {"data": "<密文>"}，失败时发送原文
                val entString = Result.runCatching {
                    val encrypt = AESUtil.encrypt(json)
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("data", encrypt)
                    GsonUtil.toJson(jsonObject) ?: json
                }.getOrDefault(json)
                // The original content type is reused for the new body, whether it holds
                // ciphertext or, after a failure, the original JSON.
                body = entString.toRequestBody(body.contentType())
            }
            if (body != null) {
                requestBuilder.method(request.method, body)
            }
        }
        val encRequest: Request = requestBuilder.build()

        val response = chain.proceed(encRequest)
        // Non-2xx replies pass through untouched, so their bodies are never decrypted.
        if (!response.isSuccessful) {
            return response
        }
        val body = response.body
        if (body != null) {
            // bytes() consumes the body, which is why a new body has to be built and attached
            // below.
            val string = String(body.bytes(), StandardCharsets.UTF_8)
            // 成功响应中的 data 字段为密文，解密后替换回原位置
            val entString: String = Result.runCatching {
                val jsonElement = GsonUtil.toJsonObject(string)
                if (jsonElement != null) {
                    // A reply without error_code makes asInt throw on null; runCatching then
                    // returns the original string unchanged.
                    val success = jsonElement["error_code"].asInt == 10000
                    if (success) {
                        // asString throws if data is an object or array rather than a string,
                        // which again falls back to the original text; an empty string is left
                        // alone.
                        val asString = jsonElement["data"]?.asString ?: ""
                        if (asString.isNotEmpty()) {
                            val decrypt = AESUtil.decrypt(asString)
                            // The decrypted text is parsed as JSON and put back in place, e.g.
                            // {"error_code":10000,"data":"<cipher>"} becomes
                            // {"error_code":10000,"data":{...}}.
                            jsonElement.add("data", JsonParser.parseString(decrypt))
                            GsonUtil.toJson(jsonElement) ?: ""
                        } else {
                            string
                        }
                    } else {
                        string
                    }
                } else {
                    string
                }
            }.getOrDefault(string)

            val responseBody: ResponseBody = entString.toResponseBody(body.contentType())
            // The original body has been fully read, so it is closed before the response is
            // rebuilt with the replacement body.
            body.close()
            return response.newBuilder().body(responseBody).build()
        }
        return response
    }
}
