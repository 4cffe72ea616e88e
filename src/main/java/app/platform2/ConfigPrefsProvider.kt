package app.platform2

import android.content.Context

/** Gives the app's shared settings store. */
interface ConfigPrefsProvider {
    fun get(context: Context): ConfigPrefs
}
