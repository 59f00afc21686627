package testsupport

import com.jalnedor.common.net.ApiManager
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.Request
import stubserver.StubServer

/**
 * One stand-in server for the test run; the app's base URL setting points at it.
 */
object TestServer {
    /** On the port of the base URL setting that the test run gives the app (see pom.xml). */
    val server: StubServer by lazy {
        StubServer.start(java.net.URI(System.getProperty(ApiManager.BASE_URL_PROPERTY)).port)
    }

    /** Starts the server if needed and clears what the app keeps between tests. */
    fun fresh(): StubServer {
        MMKV.defaultMMKV().clearAll()
        return server
    }

    /** Opens a link, as a person who clicks it in a mail. */
    fun open(url: String): String =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
}
