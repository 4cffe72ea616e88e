/*
 * Deletes the named preferences file through the context and returns the platform's result.
 */
package app.prefs

import android.content.Context

fun deleteSharedPreferences(context: Context, name: String): Boolean {
    return context.deleteSharedPreferences(name)
}
