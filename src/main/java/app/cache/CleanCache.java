package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.measurement.lifecycle.FlagSupplier;

/** The junk-clean database ("clean"): the packages the user keeps out of the clean. */
public class CleanCache extends SQLiteOpenHelper {
    public static CleanCache instance;
    // Opens the one shared instance.
    public static final FlagSupplier supplier = FlagSupplier.Companion.getFLAGS_0();

    public CleanCache(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS white_list (package_name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
