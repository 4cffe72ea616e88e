package records;

import app.storage.SqlScriptHelper;
import app.ui.AppContextHolder;

/** Holds the helper of the contact-backup record database (a count per backup file). */
public final class RecordDatabase {
    private static RecordDatabase instance;
    public final Object sqlScriptHelper;

    private RecordDatabase() {
        sqlScriptHelper = new SqlScriptHelper(AppContextHolder.getAppContext(), "backup_record.db", null, 1);
    }

    public static synchronized RecordDatabase getInstance() {
        if (instance == null) {
            instance = new RecordDatabase();
        }
        return instance;
    }
}
