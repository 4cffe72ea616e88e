package app.chatstore;

import android.database.sqlite.SQLiteDatabase;

import app.ui.AppContextHolder;

/**
 * Holds the message database (whats_chat_user / whats_chat), opened once for the whole process.
 */
public class AnalyticsManager {
    private static volatile AnalyticsManager instance;
    private static SQLiteDatabase database;

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public AnalyticsManager getManager() {
        return this;
    }

    public SQLiteDatabase getDatabase() {
        synchronized (AnalyticsManager.class) {
            // Reopened if it was never opened or was closed elsewhere.
            if (database == null || !database.isOpen()) {
                database = new AppDatabaseHelper(AppContextHolder.getAppContext(), "whats_chat.db", null, 1, 0).getWritableDatabase();
            }
            return database;
        }
    }
}
