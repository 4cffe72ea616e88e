package holder

import android.content.Context
import app.junk.FileIndexDatabase

/** Hands out the one junk path index database of the app (kind 23). */
class ItemState(val kind: Int) {
    @Synchronized
    fun get(context: Context): FileIndexDatabase {
        var db = FileIndexDatabase.instance
        if (db == null) {
            db = FileIndexDatabase(context.applicationContext, "junk_index.db")
            FileIndexDatabase.instance = db
        }
        return db
    }
}
