package app.clean2

import app.datastore.PrefKey
import app.datastore.Preferences
import app.prefs.SharedPreferencesWithKeys
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Copies SharedPreferences entries into Preferences without overwriting keys already in prefs2.
 */
internal suspend fun filterPrefs(prefs: SharedPreferencesWithKeys, prefs2: Preferences):Preferences {
    val list = prefs2.asMap().keys.map { it.name }
    // A null key set keeps every entry; otherwise only the listed keys are copied.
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
    val p_ = Preferences(prefs2.asMap().toMutableMap(), false)
    map.forEach {
        val key = it.key
        // Values of any other type are dropped.
        when (val value = it.value) {
            is Boolean -> p_.put(PrefKey(key), value)
            is String -> p_.put(PrefKey(key), value)
            is Int -> p_.put(PrefKey(key), value)
            is Float -> p_.put(PrefKey(key), value)
            is Long -> p_.put(PrefKey(key), value)
            is Set<*> -> p_.put(PrefKey(key), value as Set<String>)
        }
    }
    return Preferences(p_.asMap().toMutableMap(), true)
}

/**
 * Any throwable, whatever its type, ends the scan as SCAN_EXCEPTION.
 */
internal suspend fun CleanSessionViewModel.handleScanError(it: Throwable){
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    it.printStackTrace(printWriter)
    var cause = it.cause
    while (cause != null) {
        cause.printStackTrace(printWriter)
        cause = cause.cause
    }
    printWriter.close()
    stringWriter.toString()
    resultLive.setValue(ScanState.SCAN_EXCEPTION)
}
