package app.http

import okhttp3.Call
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

// HTTP clients of the app and the calls still running, keyed by URL
object ApiClientHolder {
    // 1 test server, 2 release server; set at start
    @JvmField
    var mode: Int = 2

    @JvmField
    val map = ConcurrentHashMap<String, Call>()

    @JvmField
    val calls = map

    @JvmField
    val pendingRequests = map

    @JvmStatic
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    val downloadClient: OkHttpClient by lazy {
        client.newBuilder().readTimeout(5L, TimeUnit.MINUTES).build()
    }

    @JvmStatic
    val clients: List<OkHttpClient>
        get() = listOf(client, downloadClient)
}
