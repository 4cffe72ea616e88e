/*
 * Writes value for request by running FlowValueBlock inside a DataStore edit. It suspends until
 * the edit completes and, unlike RunCachedSuspend, returns nothing.
 */
package app.coroutines

import app.util.ListUtils
import androidx.datastore.preferences.core.edit

// applies FlowValueBlock to the store as a preferences edit
class RunFlowSuspend(
    private val store: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
    private val request: androidx.datastore.preferences.core.Preferences.Key<*>,
    private val value: Any?,
    private val fallback: ListUtils
) {
    suspend fun invoke() {
        val block = FlowValueBlock(request, value, fallback)
        store.edit(block)
    }
}
