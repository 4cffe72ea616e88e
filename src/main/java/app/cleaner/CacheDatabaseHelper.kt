/*
 * Defines the SQLite schema for the cache cleaner and hands out one shared helper for the process.
 * The four tables are created when the database file is first made. Every table has an
 * auto-increment integer key in column "a".
 */
package app.cleaner

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import database.AUTOINCREMENT
import database.INTEGER
import database.ManagedDatabaseHelper
import database.PRIMARY_KEY
import database.TEXT
import database.UNIQUE
import database.createTable

class CacheDatabaseHelper(context: Context, filename: String) : ManagedDatabaseHelper(context, filename) {
    /**
     * Runs only when the database file is first created. Column "b" of table "c" is unique, so no
     * two rows in that table can share a value there.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.createTable(
                "c",
                "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
                "b" to TEXT + UNIQUE,
                "d" to TEXT,
                "e" to TEXT,
                "f" to TEXT
        )
        db.createTable(
                "a",
                "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
                "b" to TEXT,
                "c" to INTEGER,
                "f" to INTEGER,
                "d" to INTEGER,
                "e" to INTEGER,
                "g" to TEXT,
                "h" to TEXT,
                "i" to TEXT
        )
        db.createTable(
                "b",
                "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
                "b" to INTEGER,
                "c" to TEXT,
                "d" to TEXT,
                "e" to TEXT,
                "f" to TEXT,
                "g" to TEXT
        )
        db.createTable(
                "d",
                "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
                "b" to TEXT,
                "c" to TEXT,
                "d" to TEXT,
                "e" to TEXT
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        /**
         * Created lazily by getInstance and never reset here, so every caller in this package
         * shares one helper.
         */
        private var instance: CacheDatabaseHelper? = null

        /**
         * Synchronized so that concurrent first calls build just one helper. The application
         * context is stored, so an activity passed in is not kept alive. The file is always named
         * cache.db.
         */
        @Synchronized
        fun getInstance(context: Context): CacheDatabaseHelper {
            if (instance == null) {
                instance = CacheDatabaseHelper(context.applicationContext, "cache.db")
            }
            return instance!!
        }
    }
}
