/*
 * Gives each subclass a SharedPreferences file and a DataStore file named after it, each opened
 * lazily through the app context on first use. longPref and stringPref build typed prefs bound to
 * a model.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.coroutines.LongPref
import app.coroutines.StringPref
import app.ui.AppContextHolder

/** A named preferences file; its properties are delegated to typed prefs. */
abstract class PrefsBase {

    /**
     * Defaults to the runtime subclass's simple name. getPrefsName falls back to it, so by default
     * both stores share that name.
     */
    open fun getDataStoreName(): String = javaClass.simpleName

    open fun getPrefsName(): String = getDataStoreName()

    /**
     * Opened on first access, so the app context must be available by then.
     */
    val preferences: SharedPreferences by lazy {
        AppContextHolder.getAppContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
    }

    fun longPref(model: PrefsBase, key: String, default: Long): LongPref = LongPref(key, default, model = model)

    fun stringPref(model: PrefsBase, key: String): StringPref = StringPref(key, null, model = model)

    // The DataStore twin of this preferences file.
    val dataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> by lazy {
        androidx.datastore.preferences.core.PreferenceDataStoreFactory.create {
            // The file sits at files/datastore/<name>.preferences_pb under the app's files
            // directory.
            java.io.File(AppContextHolder.getAppContext().filesDir, "datastore/" + getDataStoreName() + ".preferences_pb")
        }
    }
}
