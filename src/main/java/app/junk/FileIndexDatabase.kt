/*
 * SQLite helper that creates three tables named "c", "a" and "b" when the database is first
 * created. Each starts with an autoincrement integer primary key in column "a", followed by text
 * and integer columns. onUpgrade does nothing, so a version change leaves the existing tables as
 * they are. The shared dispatcher hands out the helper for a context, and execute runs one query
 * function on it inside use, so it is closed once the query returns or throws.
 */
package app.junk

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.util3.Pair2
import database.ColumnType
import database.DatabaseHelper
import database.SchemaBuilder
import holder.ItemState

class FileIndexDatabase(context: Context?, name: String?) :
    DatabaseHelper(context, name) {
    override fun onCreate(db: SQLiteDatabase) {
        // In table "c", column "b" is unique, so a second row with the same b value breaks the
        // constraint, while c, d and e accept any text, including null.
        SchemaBuilder.createTable(
            db, "c", Pair2(
                "a",
                ColumnType.integerType.withConstraint(ColumnType.primaryKey)
                    .withConstraint(
                        ColumnType.autoIncrement
                    )
            ),
            Pair2(
                "b",
                ColumnType.textType.withConstraint(ColumnType.unique)
            ),
            Pair2("c", ColumnType.textType),
            Pair2("d", ColumnType.textType),
            Pair2("e", ColumnType.textType)
        )
        // In table "a", column "b" is unique and column "c" must be non-null, so inserting a row
        // without c fails.
        SchemaBuilder.createTable(
            db, "a", Pair2(
                "a",
                ColumnType.integerType.withConstraint(ColumnType.primaryKey)
                    .withConstraint(
                        ColumnType.autoIncrement
                    )
            ),
            Pair2(
                "b",
                ColumnType.textType.withConstraint(ColumnType.unique)
            ),
            Pair2(
                "c",
                ColumnType.textType.withConstraint(ColumnType.notNull)
            ),

            Pair2("d", ColumnType.textType),
            Pair2("e", ColumnType.textType),
            Pair2("f", ColumnType.textType)
        )
        // Table "b" holds an integer in column "b" and has no unique column, so duplicate rows are
        // allowed.
        SchemaBuilder.createTable(
            db, "b", Pair2(
                "a",
                ColumnType.integerType.withConstraint(ColumnType.primaryKey)
                    .withConstraint(
                        ColumnType.autoIncrement
                    )
            ),
            Pair2("b", ColumnType.integerType),
            Pair2("c", ColumnType.textType),
            Pair2("d", ColumnType.textType),
            Pair2("e", ColumnType.textType),
            Pair2("f", ColumnType.textType),
            Pair2("g", ColumnType.textType)
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        @JvmField
        var instance: FileIndexDatabase? = null

        /**
         * Shared holder that JunkScanner reaches through dispatcher.get(context) to get a database
         * to run queries on.
         */
        @JvmField
        val dispatcher = ItemState(23)
    }

    /** Runs a query on the open database. */
    fun <T> execute(query: (SQLiteDatabase) -> T): T = use { query(this) }
}
