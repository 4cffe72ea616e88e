package query

import android.database.sqlite.SQLiteDatabase
import app.cleaner.ExceptionLogger
import app.junk.JunkItem

/**
 * Looks the scanned folder keys up in the junk path index (table "a": b key, c owning app ids,
 * d name, e title) and returns the known junk folders.
 */
class JunkPathQuery(
    private val keys: Collection<String?>,
    private val logger: ExceptionLogger,
    private val language: String?
) : (SQLiteDatabase) -> List<JunkItem> {

    override fun invoke(db: SQLiteDatabase): List<JunkItem> {
        val result = ArrayList<JunkItem>()
        val wanted = keys.filterNotNull()
        for (chunk in wanted.chunked(500)) {
            val marks = chunk.joinToString(",") { "?" }
            try {
                db.rawQuery("SELECT b, c, d, e FROM a WHERE b IN ($marks)", chunk.toTypedArray()).use { cursor ->
                    while (cursor.moveToNext()) {
                        val item = JunkItem()
                        item.key = cursor.getString(0)
                        item.packageIndex = cursor.getString(1) ?: ""
                        item.name = cursor.getString(2)
                        item.title = cursor.getString(3) ?: item.name
                        result.add(item)
                    }
                }
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
        return result
    }
}
