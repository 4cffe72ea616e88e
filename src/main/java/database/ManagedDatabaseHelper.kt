/*
 * Counts the users of one writable database. openDatabase opens it for the first user,
 * closeDatabase closes it when the count returns to zero, and use wraps a block in that pair. Each
 * open needs exactly one matching close.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

/** An open helper that counts its users and closes the database when the last one is done. */
abstract class ManagedDatabaseHelper @JvmOverloads constructor(
    context: Context?,
    name: String?,
    version: Int = 1
) : SQLiteOpenHelper(context, name, null, version) {

    private val counter = AtomicInteger()
    private var db: SQLiteDatabase? = null

    @Synchronized
    fun openDatabase(): SQLiteDatabase {
        // Only the change from 0 to 1 opens the database; later callers share the same db.
        if (counter.incrementAndGet() == 1) {
            db = writableDatabase
        }
        return db!!
    }

    @Synchronized
    fun closeDatabase() {
        if (counter.decrementAndGet() == 0) {
            db?.close()
        }
    }

    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            return openDatabase().f()
        } finally {
            // finally keeps the count balanced even when the block throws.
            closeDatabase()
        }
    }
}

abstract class DatabaseHelper(context: Context?, name: String?) : ManagedDatabaseHelper(context, name)
