/*
 * Opens one of two SQLite databases and creates its tables according to the schemaKind passed at
 * construction. Kind 0 builds the chat store, with a user table keyed by text and a message table;
 * any other kind builds a single downloaded-file table. Upgrades are routed by the same kind to
 * one of two private handlers, so a helper's kind must stay the same for a given database file.
 */
package app.chatstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息数据库和文件数据库的帮助类
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {
    //0：消息数据库，其他：文件数据库
    public final int schemaKind;

    /**
     * The final argument becomes schemaKind. The version is handed to SQLiteOpenHelper, which
     * compares it with the stored version to decide whether onUpgrade runs.
     */
    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, final int i) {
        super(context, name, factory, version);
        this.schemaKind = i;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (schemaKind) {
            case 0:
                // The key column is the primary key; MessageDao fills it with the group name and
                // the chat package joined by a bar.
                db.execSQL("CREATE TABLE whats_chat_user (key TEXT PRIMARY KEY,group_name TEXT,senderIconPath TEXT, chatPackage INTEGER, text_extend_1 TEXT, text_extend_2 TEXT, text_extend_3 TEXT, integer_extend_1 INTEGER, integer_extend_2 INTEGER, integer_extend_3 INTEGER, text_extend_json TEXT )");
                db.execSQL("CREATE TABLE whats_chat (_id INTEGER PRIMARY KEY,group_name TEXT,sender_name TEXT,sender_content TEXT,lastRowId INTEGER NOT NULL,isGroup INTEGER, sendTime INTEGER NOT NULL,chatPackage INTEGER, isTagDelete INTEGER, isRead INTEGER, text_extend_1 TEXT, text_extend_2 TEXT, text_extend_3 TEXT, integer_extend_1 INTEGER, integer_extend_2 INTEGER, integer_extend_3 INTEGER, text_extend_json TEXT )");
                return;
            default:
                db.execSQL("CREATE TABLE download_file (_id INTEGER PRIMARY KEY,fileName TEXT,filePath TEXT,fileType INTEGER,fileSuffix TEXT,file_download_time INTEGER NOT NULL,file_source_from INTEGER NOT NULL,file_size INTEGER, file_duration INTEGER, file_download_url TEXT, text_extend_1 TEXT, text_extend_2 TEXT, text_extend_3 TEXT, integer_extend_1 INTEGER, integer_extend_2 INTEGER, integer_extend_3 INTEGER, text_extend_json TEXT )");
        }


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (schemaKind) {
            case 0:
                applyUpgrade(db, oldVersion, newVersion);
                break;
            default:
                applyDowngrade(db, oldVersion, newVersion);
                break;
        }
    }

    private void applyDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }

    private void applyUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }

}
