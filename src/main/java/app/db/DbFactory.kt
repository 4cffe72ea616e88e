package app.db

/** Opens the database a config describes. */
interface DbFactory {
    fun openDb(v: DbConfig): DbHandle
}
