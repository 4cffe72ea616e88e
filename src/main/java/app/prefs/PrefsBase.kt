package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.coroutines.LongPref
import app.coroutines.StringPref
import app.ui.AppContextHolder

/** A named preferences file; its properties are delegated to typed prefs. */
abstract class PrefsBase {

    open fun getDataStoreName(): String = javaClass.simpleName

    open fun getPrefsName(): String = getDataStoreName()

    val preferences: SharedPreferences by lazy {
        AppContextHolder.getAppContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
    }

    fun longPref(model: PrefsBase, key: String, default: Long): LongPref = LongPref(key, default, model = model)

    fun stringPref(model: PrefsBase, key: String): StringPref = StringPref(key, null, model = model)
}
