package app.store

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.measurement.lifecycle.FlagSupplier

/** The apps the junk clean leaves alone: their package names, kept in the clean database. */
class WhitelistStore(private val context: Context) {
    private var loaded: ArrayList<String>? = null

    /** The whitelisted package names, read from the database on first use. */
    val packageNames: ArrayList<String>
        @Synchronized get() {
            var names = loaded
            if (names == null) {
                names = ArrayList()
                database().query("white_list", arrayOf("package_name"), null, null, null, null, null).use { cursor ->
                    while (cursor.moveToNext()) names.add(cursor.getString(0))
                }
                loaded = names
            }
            return names
        }

    /** Adds the package to the whitelist or takes it out; call off the main thread. */
    fun setWhitelisted(packageName: String, whitelisted: Boolean) {
        val db = database()
        if (whitelisted) {
            val values = ContentValues()
            values.put("package_name", packageName)
            db.insertWithOnConflict("white_list", null, values, SQLiteDatabase.CONFLICT_IGNORE)
        } else {
            db.delete("white_list", "package_name = ?", arrayOf(packageName))
        }
        synchronized(this) { loaded = null }
    }

    private fun database(): SQLiteDatabase = FlagSupplier.FLAGS_0.getCleanCache(context).writableDatabase
}
