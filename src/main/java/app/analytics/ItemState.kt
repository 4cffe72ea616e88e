package app.analytics

import database.RowMapper
import java.util.HashMap

/** Reads a row as a pair (kind 19): its number column and its text column. */
class ItemState(val kind: Int) : RowMapper<Pair<Any?, Any?>> {
    override fun mapRow(row: HashMap<*, *>): Pair<Any?, Any?> {
        val number = row.values.firstOrNull { it is Number }
        val text = row.values.firstOrNull { it is CharSequence }
        return Pair((number as Number?)?.toLong(), text?.toString())
    }
}
