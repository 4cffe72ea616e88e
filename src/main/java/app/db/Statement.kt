package app.db

/** A compiled SQL statement whose 1-based parameters can be bound. */
interface Statement {
    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
    fun executeUpdateDelete(): Int
}
