/*
 * Checks whether a path starts with the storage path AppHelper returns for the context, with null
 * becoming empty.
 */
package app.storage2

import android.content.Context
import ads2.AppHelper

class StoragePathGuard(val context: Context) {

    companion object {
        val defaultValue = AppHelper.decodeText("", "")
        val uriKey = AppHelper.decodeText("", "")

        init {
            AppHelper.decodeText("", "")
        }
    }

    fun getStoredPath(): String = AppHelper.getStoragePath(context) ?: ""

    fun isPathInside(path: String): Boolean {
        // An empty stored path makes every check false instead of matching everything.
        return getStoredPath().isNotEmpty() && path.startsWith(getStoredPath())
    }
}
