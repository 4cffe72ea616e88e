package app.dispatch

/** A column constraint as written in a CREATE TABLE statement. */
class SqlConstraint(@JvmField val sql: String) {
    override fun toString(): String = sql
}
