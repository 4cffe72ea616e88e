package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as DbCallback

class DbConfig(
    val context: Context,
    val name: String?,
    val callback: DbCallback,
    val noBackup: Boolean,
    val ephemeral: Boolean
)
