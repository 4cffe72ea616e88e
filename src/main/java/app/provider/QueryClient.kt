package app.provider

import android.database.Cursor
import android.net.Uri

/** Runs a query on a content provider; null when it fails. */
interface QueryClient {
    fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?
}
