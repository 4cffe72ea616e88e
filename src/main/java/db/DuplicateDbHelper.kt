package db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.text.StringCodec

/** Opens the database that keeps the duplicate groups of the last scan. */
class DuplicateDbHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    constructor(context: Context) : this(context, StringCodec.decode("", ""), null, 1)

    /** The table to create; the stored default when unset. */
    @JvmField
    var createSql: String? = null

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createSql ?: StringCodec.decode("", ""))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(StringCodec.decode("", ""))
        onCreate(db)
    }
}
