/*
 * Groups the settings for opening one SQLite database through a SupportSQLiteOpenHelper callback.
 */
package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback

class DbConfig(
    val context: Context,
    val name: String?,
    val callback: Callback,
    val noBackup: Boolean,
    val ephemeral: Boolean
)
