package app.coroutines

import app.util.ListUtils
import kotlin.jvm.internal.Ref

// Flow predicate: stores the requested preference (or the fallback) and accepts the first element
class ReadValueSuspend(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val request: androidx.datastore.preferences.core.Preferences.Key<*>,
    private val fallback: ListUtils
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean {
        val source = value as androidx.datastore.preferences.core.Preferences
        resultHolder.element = source[request] ?: fallback.getDefault()
        return true
    }
}
