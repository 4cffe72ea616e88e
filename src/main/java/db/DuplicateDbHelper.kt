package db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.text.StringCodec

/** Opens the database that keeps the duplicate groups of the last scan. */
class DuplicateDbHelper(context: Context) :
    SQLiteOpenHelper(context, StringCodec.decode("", ""), null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(StringCodec.decode("", ""))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(StringCodec.decode("", ""))
        onCreate(db)
    }
}
