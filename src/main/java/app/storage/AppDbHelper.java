/*
 * Opens a SQLite database through the platform's SQLiteOpenHelper and builds its schema from a
 * single statement the first time the file is created. Both the statement and the database file
 * name come from AppHelper.decodeText. The statement is held per instance, and the name is passed
 * at construction. The schema version is fixed at 1, and no upgrade steps exist.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ads2.AppHelper;

public final class AppDbHelper extends SQLiteOpenHelper {
    /**
     * Decoded once per instance during construction, before the framework can call onCreate, so
     * the statement is ready whenever the file is first created.
     */
    public final String createSql = AppHelper.decodeText("", "");

    static {
        // The decoded values are not used.
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
    }

    public AppDbHelper(Context context) {
        // The helper only records these arguments; the file is opened lazily by
        // getWritableDatabase or getReadableDatabase. A null cursor factory selects the default
        // cursors, and version 1 matches the only schema onCreate builds.
        super(context, AppHelper.decodeText("", ""), null, 1);
    }

    /**
     * The framework calls this only when the database file does not yet exist, so createSql runs
     * once per file.
     */
    @Override public void onCreate(SQLiteDatabase db) { db.execSQL(createSql); }
    /**
     * Leaves existing tables and data untouched when the stored version is older than the
     * requested one.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int o, int n) {}
}
