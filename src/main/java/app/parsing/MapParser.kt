package app.parsing

import database.RowMapper
import java.util.HashMap

/** Turns one row's column map into a value; usable wherever a cursor's rows are mapped. */
interface MapParser : RowMapper<Any> {
    fun parse(map: HashMap<Any?, Any?>): Any

    @Suppress("UNCHECKED_CAST")
    override fun mapRow(row: HashMap<*, *>): Any = parse(row as HashMap<Any?, Any?>)
}
