package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.measurement.lifecycle.FlagSupplier;
import app.query.QueryMapper;

/** The junk-clean database ("clean"): the packages the user keeps out of the clean. */
public class CleanCache extends SQLiteOpenHelper {
    public static CleanCache instance;
    // Opens the one shared instance.
    public static final FlagSupplier supplier = FlagSupplier.Companion.getFLAGS_0();

    private final Context appContext;

    public CleanCache(Context context, String name) {
        super(context, name, null, 1);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS white_list (package_name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Hands out the shared instance for a context. */
    public static final Provider provider = new Provider();

    public static final class Provider {
        public CleanCache get(Context context) {
            return supplier.getCleanCache(context);
        }
    }

    /** Runs one read of the white list, as the mapper's kind says. */
    public Object query(QueryMapper mapper) {
        return mapper.map(appContext, getReadableDatabase());
    }
}
