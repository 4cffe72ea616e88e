/*
 * Reads one preference from a DataStore. invoke waits for the first Preferences snapshot the store
 * emits. ReadValueSuspend copies the requested key's value, or the fallback default, into mapper
 * and accepts that element.
 */
package app.coroutines

import kotlinx.coroutines.flow.first
import app.util.ListUtils
import kotlin.jvm.internal.Ref
import app.prefs.PrefsBase

// reads the first snapshot of the preferences store through ReadValueSuspend
class LoadDataSuspend(
    private val source: PrefsBase,
    private val mapper: Ref.ObjectRef<Any?>,
    private val request: androidx.datastore.preferences.core.Preferences.Key<*>,
    private val fallback: ListUtils
) {
    suspend fun invoke(): Any? {
        val data = source.dataStore.data
        return data.first(ReadValueSuspend(mapper, request, fallback))
    }
}
