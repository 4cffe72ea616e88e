package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.measurement.lifecycle.FlagSupplier;
import app.query.QueryMapper;

/** The cleaner's own database: the packages the user white-listed. */
public final class CleanCache extends SQLiteOpenHelper {
    public static CleanCache instance;
    public static final FlagSupplier supplier = FlagSupplier.Companion.getFLAGS_0();
    public static final Provider provider = new Provider();

    private final Context context;

    public CleanCache(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS whitelist (package_name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized Object query(QueryMapper mapper) {
        return mapper.map(context, getReadableDatabase());
    }

    public synchronized void setWhitelisted(String packageName, boolean whitelisted) {
        SQLiteDatabase db = getWritableDatabase();
        if (whitelisted) {
            ContentValues values = new ContentValues();
            values.put("package_name", packageName);
            db.insertWithOnConflict("whitelist", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            db.delete("whitelist", "package_name = ?", new String[]{packageName});
        }
    }

    public static final class Provider {
        public CleanCache get(Context context) {
            return supplier.getCleanCache(context);
        }
    }
}
