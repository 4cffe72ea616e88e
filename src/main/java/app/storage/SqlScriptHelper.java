/*
 * Wraps SQLiteOpenHelper, taking all open parameters from the caller and running the statement in
 * the public sql field when the file is first created; version changes do nothing. The field must
 * be set before the first getWritableDatabase or getReadableDatabase call on a new file, since the
 * framework calls onCreate lazily at that point.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ads2.AppHelper;

public final class SqlScriptHelper extends SQLiteOpenHelper {
    /**
     * Read only in onCreate, so changing it after the file exists alters nothing stored.
     */
    public String sql;

    public SqlScriptHelper(Context c, String n, SQLiteDatabase.CursorFactory f, int v) {
        super(c, n, f, v);
    }


    @Override public void onUpgrade(SQLiteDatabase db, int o, int n) {}

    /**
     * execSQL runs a single statement, so sql must hold one statement rather than a script.
     */
    @Override public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql);
    }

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
    }
}
