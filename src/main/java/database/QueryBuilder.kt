package database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/** A SELECT on one table: columns, a WHERE with its arguments, run as a cursor. */
class QueryBuilder(private val db: SQLiteDatabase, private val table: String, private val columns: Array<out String>) {
    private var selection: String? = null
    private var args: Array<String>? = null

    fun where(selection: String, args: Array<String>): QueryBuilder {
        this.selection = selection
        this.args = args
        return this
    }

    fun whereSimple(selection: String, vararg args: String): QueryBuilder = where(selection, arrayOf(*args))

    fun execute(): Cursor =
        db.query(table, if (columns.isEmpty()) null else arrayOf(*columns), selection, args, null, null, null)

    companion object {
        @JvmStatic
        fun from(db: SQLiteDatabase, table: String, vararg columns: String): QueryBuilder = QueryBuilder(db, table, columns)
    }
}

fun SQLiteDatabase.select(table: String, vararg columns: String): QueryBuilder = QueryBuilder(this, table, columns)

private fun Cursor.readRow(): HashMap<String, Any?> {
    val row = HashMap<String, Any?>()
    for (i in 0 until columnCount) {
        row[getColumnName(i)] = when (getType(i)) {
            Cursor.FIELD_TYPE_NULL -> null
            Cursor.FIELD_TYPE_INTEGER -> getLong(i)
            Cursor.FIELD_TYPE_FLOAT -> getDouble(i)
            Cursor.FIELD_TYPE_BLOB -> getBlob(i)
            else -> getString(i)
        }
    }
    return row
}

/** Maps every row of the cursor. */
fun <T> Cursor.parseList(parser: RowMapper<T>): List<T> {
    val list = ArrayList<T>(count)
    if (moveToFirst()) {
        do {
            list.add(parser.mapRow(readRow()))
        } while (moveToNext())
    }
    return list
}

/** Maps the only row of the cursor, or null when it has none. */
fun <T> Cursor.parseOpt(parser: RowMapper<T>): T? {
    if (count > 1) throw IllegalStateException("parseOpt() expects at most one row, got $count")
    if (!moveToFirst()) return null
    return parser.mapRow(readRow())
}

/** Reads the single column of a row as a Long. */
val longParser: RowMapper<Long> = RowMapper { row -> (row.values.first() as Number).toLong() }

object Cursors {
    @JvmStatic
    fun <T> parseList(cursor: Cursor, parser: RowMapper<T>): List<T> = cursor.parseList(parser)
}
