/*
 * Holds a preferences instance together with an optional set of key names.
 */
package app.prefs

import android.content.SharedPreferences

class SharedPreferencesWithKeys(
    val prefs: SharedPreferences,
    val keys: Set<String>?
)
