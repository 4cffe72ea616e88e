package app.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.DbHandle;

/**
 * Opens a database file for a config: in the no-backup folder when asked, at the callback's
 * schema version.
 */
public final class DbOpenHelper extends SQLiteOpenHelper implements DbHandle {
    public final Object callback;
    public final boolean allowDataLossOnRecovery;

    public DbOpenHelper(Context context, String name, Object callback, boolean noBackup, boolean allowDataLossOnRecovery) {
        super(context, resolveName(context, name, noBackup), null, versionOf(callback));
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    private static String resolveName(Context context, String name, boolean noBackup) {
        if (name == null || !noBackup) {
            return name;
        }
        return new File(context.getNoBackupFilesDir(), name).getAbsolutePath();
    }

    private static int versionOf(Object callback) {
        if (callback instanceof SupportSQLiteOpenHelper.Callback) {
            return Math.max(1, ((SupportSQLiteOpenHelper.Callback) callback).version);
        }
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // the schema is made by the code that opened the database
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
