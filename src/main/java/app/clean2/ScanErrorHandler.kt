/*
 * Holds two helpers: one merges SharedPreferences entries into a DataStore Preferences snapshot,
 * and one prints a scan failure's stack trace chain and marks the session's scan as failed.
 */
package app.clean2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.prefs.SharedPreferencesWithKeys
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Copies entries from prefs.prefs into a copy of prefs2. It keeps only keys listed in prefs.keys,
 * or every key when keys is null, and skips names that prefs2 already holds, so existing DataStore
 * values are kept.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun filterPrefs(prefs: SharedPreferencesWithKeys, prefs2: Preferences):Preferences {
    val list = prefs2.asMap().keys.map { it.name }
    val map = prefs.prefs.all.filter { prefs.keys?.contains(it.key) != false }
        .mapValues {
            val value = it.value
            if (value is Set<*>) {
                value.toSet()
            } else value
        }
        .filter {
            !list.contains(it.key)
        }
    val preferences = prefs2.toMutablePreferences()
    map.forEach {
        val key = it.key
        // Values of other types match no branch and are dropped; the unchecked cast treats Set
        // elements as String without checking them.
        when (val value = it.value) {
            is Boolean -> preferences[booleanPreferencesKey(key)] = value
            is String -> preferences[stringPreferencesKey(key)] = value
            is Int -> preferences[intPreferencesKey(key)] = value
            is Float -> preferences[floatPreferencesKey(key)] = value
            is Long -> preferences[longPreferencesKey(key)] = value
            is Set<*> -> preferences[stringSetPreferencesKey(key)] = value as Set<String>
        }
    }
    return preferences.toPreferences()
}

internal suspend fun CleanSessionViewModel.handleScanError(it: Throwable){
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    it.printStackTrace(printWriter)
    // Each cause is printed in turn, following the chain until cause is null.
    var cause = it.cause
    while (cause != null) {
        cause.printStackTrace(printWriter)
        cause = cause.cause
    }
    printWriter.close()
    stringWriter.toString()
    // setValue must run on the main thread, unlike runJunkScan, which switches to Main itself.
    resultLive.setValue(ScanState.SCAN_EXCEPTION)
}
