package app.coroutines

import app.util.ListUtils
import androidx.datastore.preferences.core.edit

// applies CachedValueBlock to the store as a preferences edit and returns the result
class RunCachedSuspend(
    private val store: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
    private val request: androidx.datastore.preferences.core.Preferences.Key<*>,
    private val value: Any?,
    private val fallback: ListUtils
) {
    suspend fun invoke(): Any? {
        val block = CachedValueBlock(request, value, fallback)
        return store.edit(block)
    }
}
