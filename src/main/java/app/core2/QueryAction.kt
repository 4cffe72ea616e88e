/*
 * Bundles three operations into one function object, chosen by kind. Kind 0 reads rows of table b
 * for this package into a map. Kind 1 deletes the package's whitelist rows and returns the deleted
 * count. Any other kind combines packageName with a string argument. What p1 must be depends on
 * kind, so a mismatched pairing fails with ClassCastException.
 */
package app.core2

import android.database.sqlite.SQLiteDatabase

import app.config2.ServiceAdapter

import text.StringDecoder

import com.applovin.impl.TextHelper

import database.Cursors
import database.QueryBuilder

import app.strings.StringUtils

class QueryAction(
    val packageName: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val db = p1 as SQLiteDatabase
                val query = QueryBuilder.from(db, "b")
                query.where("c = ?", arrayOf(StringDecoder.decode("xZZ?&8(2" + packageName + "7%U[vV@9")))
                val rowParser = ServiceAdapter(19)
                val cursor = query.execute()
                val data = try {
                    Cursors.parseList(cursor, rowParser)
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        cursor.closeSafely(e)
                    }
                }
                cursor.closeSafely(null)
                // associate keeps the last pair when a key repeats, so duplicate first values
                // collapse to one entry.
                return data.map { it as app.util3.Pair2 }.associate { it.first to it.second }
            }

            1 -> {
                val db = p1 as SQLiteDatabase
                return db.delete(
                    "whitelist",
                    "pkg_name = ?",
                    arrayOf(packageName)
                )
            }
        }
        val newKey = p1 as String
        if (!StringUtils.isBlank(newKey)) {
            return TextHelper.interleave(packageName, newKey)
        }
        // For a blank key the longer string wins; when both have equal length the key itself is
        // returned.
        return if (newKey.length < packageName.length) packageName else newKey
    }
}
