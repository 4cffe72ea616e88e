/*
 * Opens the named SQLite file-record database through SQLiteOpenHelper with the given cursor
 * factory and version. Because onCreate and onUpgrade are empty, no tables are created or migrated
 * by this helper.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of file records. */
public class RecordDatabaseHelper extends SQLiteOpenHelper {
    public String tag;

    public RecordDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
