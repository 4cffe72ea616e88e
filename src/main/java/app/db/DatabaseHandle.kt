package app.db

import android.database.sqlite.SQLiteDatabase

/** An open database handed to the part that keeps it. */
class DatabaseHandle(@JvmField val database: SQLiteDatabase)
