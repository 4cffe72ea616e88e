/*
 * Decides whether a preferences file needs migrating: the suspending predicate on the current data
 * must pass first, then the file is checked for stored entries. A null key set accepts any stored
 * entry, while a given set needs at least one listed key present.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesMigration(
    private val context: Context,
    private val name: String,
    keysToMigrate: Set<String>,
    private val dataStore: suspend (Any) -> Boolean,
    private val scope: suspend (Any, Any) -> Any
) {
    /**
     * Opened only on first use, so building this object touches no file.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
    // A null key set signals migrating all keys.
    val keys: Set<String>? = if (keysToMigrate === GradientTask.migrateAllKeys) null
    else keysToMigrate.toSet()

    suspend fun shouldMigrate(currentData: Any): Boolean {
        if (!dataStore(currentData)) {
            return false
        }

        val localKeys = keys
        return if (localKeys == null) {
            prefs.value.all.isNotEmpty()
        } else {
            val localPrefs = prefs.value

            !localKeys.isEmpty() && localKeys.any { localPrefs.contains(it) }
        }
    }
}
