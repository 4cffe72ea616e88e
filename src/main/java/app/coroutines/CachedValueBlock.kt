package app.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.util.ListUtils

/** Preferences edit: stores [value] under [key], or removes the key when the value is null. */
open class CachedValueBlock(
    private val key: Preferences.Key<*>,
    private val value: Any?,
    private val fallback: ListUtils
) : suspend (MutablePreferences) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(prefs: MutablePreferences) {
        if (value == null) prefs.remove(key) else prefs[key as Preferences.Key<Any>] = value
    }
}
