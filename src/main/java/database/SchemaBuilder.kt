/*
 * Builds CREATE TABLE IF NOT EXISTS statements from named column types, and Java sees the file as
 * the class SqlSchema. SchemaBuilder takes untyped Pair2 values and SqlTableHelper takes Kotlin
 * pairs. Both end in the same createTable extension.
 */
@file:JvmName("SqlSchema")

package database

import android.database.sqlite.SQLiteDatabase
import app.dispatch.SqlConstraint
import app.util3.Pair2

val INTEGER: ColumnType = ColumnType.integerType
val TEXT: ColumnType = ColumnType.textType
val PRIMARY_KEY: SqlConstraint = ColumnType.primaryKey
val UNIQUE: SqlConstraint = ColumnType.unique
val AUTOINCREMENT: SqlConstraint = ColumnType.autoIncrement

/**
 * Wraps an identifier in backticks and doubles any backtick inside it, e.g. a`b becomes `a``b`.
 */
private fun quote(name: String): String = "`" + name.replace("`", "``") + "`"

/** Creates the table if it does not exist yet, with the given columns in order. */
fun SQLiteDatabase.createTable(tableName: String, vararg columns: Pair<String, ColumnType>) {
    // For example, ("id", INTEGER + PRIMARY_KEY) and ("name", TEXT) give `id` INTEGER PRIMARY KEY,
    // `name` TEXT.
    val body = columns.joinToString(", ") { quote(it.first) + " " + it.second.sql }
    execSQL("CREATE TABLE IF NOT EXISTS ${quote(tableName)}($body)")
}

object SchemaBuilder {
    @JvmStatic
    fun createTable(db: SQLiteDatabase, tableName: String, vararg columns: Pair2) {
        // Each Pair2 must hold a String and then a ColumnType; any other type makes the cast
        // throw.
        db.createTable(tableName, *columns.map { (it.first as String) to (it.second as ColumnType) }.toTypedArray())
    }
}

object SqlTableHelper {
    @JvmStatic
    fun createTable(db: SQLiteDatabase, tableName: String, vararg columns: Pair<String, ColumnType>) {
        db.createTable(tableName, *columns)
    }
}
