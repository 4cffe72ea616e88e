package app.db

/** A query that binds its own arguments to a statement. */
interface Database {
    fun bindTo(statement: Statement)

    fun getSql(): String
}
