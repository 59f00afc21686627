/*
 * Builds the Retrofit ApiService used by the network layer and keeps two instances of it on a
 * lazily created shared ApiManager. createApiService assembles an OkHttp client with 15-second
 * timeouts, the encryption, token and logging interceptors and a custom TLS setup, then binds
 * Retrofit with Gson conversion and RxJava2 call adapters to the base URL. getInstance calls it
 * twice, so singleApiService and refreshApiService each own a separate client and interceptor
 * chain.
 */
package com.jalnedor.common.net

import com.jalnedor.common.net.interceptor.TokenInterceptor
import com.jalnedor.common.net.ssl.CustomX509TrustManager
import com.jalnedor.common.net.ssl.TrustAllHostnameVerifier
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class ApiManager {
    companion object {
        const val BASE_URL = "https://api.example/"

        /** The system property that points the app at another server, such as one on this machine. */
        const val BASE_URL_PROPERTY = "valvoria.api.baseUrl"

        /**
         * The lazy delegate is synchronized by default, so both services are built once, on first
         * access, even across threads.
         */
        val getInstance: ApiManager by lazy {
            ApiManager().apply {
                this.singleApiService = createApiService()
                this.refreshApiService = createApiService()
            }
        }

        fun createApiService(): ApiService {
            val loggingInterceptor = HttpLoggingInterceptor()
            // Level NONE keeps the logging interceptor in the chain but makes it print nothing.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val okHttpClient = OkHttpClient.Builder().apply {
                readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                //加密解密
                this.addInterceptor(EncryptInterceptor())
                this.addInterceptor(TokenInterceptor())
                // 打印接口参数
                this.addInterceptor(loggingInterceptor)
            }

            val sc: SSLContext = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(CustomX509TrustManager()), SecureRandom())
            okHttpClient.sslSocketFactory(
                sc.socketFactory,
                CustomX509TrustManager()
            )
            okHttpClient.hostnameVerifier(TrustAllHostnameVerifier())
            val client = okHttpClient.build()

            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(ApiService::class.java)
        }
    }

    /**
     * Reading either before assignment throws UninitializedPropertyAccessException; an ApiManager
     * built directly leaves both unset.
     */
    lateinit var singleApiService: ApiService
    lateinit var refreshApiService: ApiService
}
