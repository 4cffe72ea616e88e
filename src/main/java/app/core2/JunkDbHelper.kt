/*
 * Sets up a local SQLite schema of two tables and gives scans a shared store for opening the
 * database. Each table has an auto-increment integer key and text columns. The key check in the
 * scan runs one block at a time against the open database through query2.
 */
package app.core2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.storage.DownloadManager
import database.ColumnConstants
import database.ManagedDatabaseHelper
import database.SqlTableHelper

class JunkDbHelper(context: Context, dbName: String) : ManagedDatabaseHelper(context, dbName) {

    override fun onCreate(db: SQLiteDatabase) {
        // These are column definitions, not tables, and each is reused below; the unconstrained
        // text definition serves several columns.
        val tableA = ColumnConstants.integerType
            .withConstraint(ColumnConstants.primaryKey)
            .withConstraint(ColumnConstants.autoIncrement)
        // Column b of table a is unique, so inserting a second row with the same b value fails.
        val tableB = ColumnConstants.textType
            .withConstraint(ColumnConstants.unique)
        val tableC = ColumnConstants.textType

        SqlTableHelper.createTable(
            db, "a",
            Pair("a", tableA),
            Pair("b", tableB),
            Pair("c", tableC),
            Pair("d", tableC),
            Pair("e", tableC)
        )
        // Table b has six plain text columns after its key and no unique constraint, so duplicate
        // rows are accepted.
        SqlTableHelper.createTable(
            db, "b",
            Pair("a", ColumnConstants.integerType
                .withConstraint(ColumnConstants.primaryKey)
                .withConstraint(ColumnConstants.autoIncrement)
            ),
            Pair("b", tableC),
            Pair("c", tableC),
            Pair("d", tableC),
            Pair("e", tableC),
            Pair("f", tableC),
            Pair("g", tableC)
        )
    }

    /**
     * A version bump leaves existing tables and rows unchanged, because nothing is dropped or
     * altered here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        /**
         * One store is shared by every caller; the scan opens its databases through it.
         */
        val dataStore = DownloadManager()
        var instance: JunkDbHelper? = null
    }

    // Runs one read or write on the open database.
    fun <T> query2(f: (SQLiteDatabase) -> T): T = use { f(this) }
}
