package query

import android.database.sqlite.SQLiteDatabase

/**
 * Display name of a cache folder from the cache database ("d": b the name key, c the language,
 * d the name), in the first of [langs] that has one; "" when none has.
 */
class LocalizedNameQuery(
    private val kind: Int,
    private val nameKey: String,
    private val langs: Array<String>
) : (SQLiteDatabase) -> Any? {
    override fun invoke(db: SQLiteDatabase): Any? {
        for (lang in langs) {
            db.query("d", arrayOf("d"), "b = ? AND c = ?", arrayOf(nameKey, lang), null, null, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    val name = cursor.getString(0)
                    if (!name.isNullOrEmpty()) return name
                }
            }
        }
        return ""
    }
}
