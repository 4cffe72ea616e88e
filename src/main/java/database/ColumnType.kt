/*
 * Column types are immutable: adding a constraint returns a new ColumnType with that constraint's
 * SQL appended, so shared bases such as INTEGER never change.
 */
package database

import app.dispatch.SqlConstraint

/** A column's SQL type with the constraints added to it. */
class ColumnType(@JvmField val name: String, @JvmField val modifier: String?) {

    /**
     * For example, INTEGER + PRIMARY KEY gives modifier "PRIMARY KEY". Adding AUTOINCREMENT gives
     * "PRIMARY KEY AUTOINCREMENT", and sql renders "INTEGER PRIMARY KEY AUTOINCREMENT".
     */
    fun withConstraint(constraint: SqlConstraint): ColumnType =
        ColumnType(name, if (modifier == null) constraint.sql else "$modifier ${constraint.sql}")

    operator fun plus(constraint: SqlConstraint): ColumnType = withConstraint(constraint)

    val sql: String get() = if (modifier == null) name else "$name $modifier"

    override fun toString(): String = sql

    companion object {
        @JvmField val integerType = ColumnType("INTEGER", null)
        @JvmField val textType = ColumnType("TEXT", null)
        @JvmField val primaryKey = SqlConstraint("PRIMARY KEY")
        @JvmField val notNull = SqlConstraint("NOT NULL")
        @JvmField val autoIncrement = SqlConstraint("AUTOINCREMENT")
        @JvmField val unique = SqlConstraint("UNIQUE")
    }
}
