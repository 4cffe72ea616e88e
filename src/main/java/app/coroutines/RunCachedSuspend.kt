package app.coroutines

import app.util.ListUtils

// applies CachedValueBlock to the store as a preferences edit and returns the result
class RunCachedSuspend(
    private val store: m0.i_2,
    private val request: u0.f_2,
    private val value: Any?,
    private val fallback: ListUtils
) {
    suspend fun invoke(): Any? {
        val block = CachedValueBlock(request, value, fallback)
        return store.a(u0.i_2(block, null))
    }
}
