/*
 * Holds one boolean, delete_junk, defaulting to false, in the function_data store.
 */
package app.settings

import app.coroutines.BooleanPref
import app.prefs.PrefsBase

object CleanerSettings : PrefsBase() {
    override fun getDataStoreName(): String = "function_data"

    var deleteJunk: Boolean by BooleanPref(0, "delete_junk", false)
}
