package query

import android.database.sqlite.SQLiteDatabase
import app.core2.AdPathData

/** Reads of the junk path database by kind; 3: every junk path ("b": c the encoded path, b the name index). */
class QueryMapper(private val kind: Int) : (SQLiteDatabase) -> List<AdPathData> {
    override fun invoke(db: SQLiteDatabase): List<AdPathData> {
        val list = ArrayList<AdPathData>()
        db.query("b", arrayOf("c", "b"), null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                val index = cursor.getString(1)?.toLongOrNull() ?: continue
                list.add(AdPathData(cursor.getString(0), index))
            }
        }
        return list
    }
}
