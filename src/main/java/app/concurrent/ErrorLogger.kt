package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ErrorLogger {
    // One shared background thread for short blocking calls.
    private val pool: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun getExecutor(): ExecutorService = pool
}
