package app.db

import android.database.sqlite.SQLiteDatabase

/** An opened database file. */
interface DbHandle {
    fun getDatabaseName(): String?

    fun getWritableDatabase(): SQLiteDatabase

    fun close()
}
