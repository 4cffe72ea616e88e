package app.db

import android.content.Context
import app.tasks.DbCallback

class DbConfig(
    val context: Context,
    val name: String?,
    val callback: DbCallback,
    val noBackup: Boolean,
    val ephemeral: Boolean
)
