/*
 * Checks, on a Robolectric-run SQLite database, what the last constructor argument of
 * AppDatabaseHelper sets up. With 0 the chat table stores messages and requires a send time. With
 * 1 the database has the download table but no chat table.
 */
package app.chatstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
    /**
     * sqlite_master lists the schema, so this returns one row if the named table exists and none
     * otherwise.
     */
    private static final String TABLES = "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?";

    @Test public void messageStoreKeepsMessagesWithTheirSendTime() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new AppDatabaseHelper(context, "chat.db", null, 1, 0).getWritableDatabase();
        ContentValues message = new ContentValues();
        message.put("group_name", "Family");
        message.put("sender_name", "Ann");
        message.put("sender_content", "see you at six");
        message.put("lastRowId", 1);
        message.put("sendTime", 1_700_000_000_000L);
        // insert returns the new row id, which is above 0 on success.
        assertTrue(db.insert("whats_chat", null, message) > 0);
        message.remove("sendTime");
        // The same values without sendTime are rejected, and insert reports the failure as -1.
        assertEquals(-1, db.insert("whats_chat", null, message));
        try (Cursor c = db.rawQuery("SELECT sender_content FROM whats_chat WHERE group_name = ?", new String[] {"Family"})) {
            assertTrue(c.moveToFirst());
            assertEquals("see you at six", c.getString(0));
            // Only the first insert was stored, so exactly one row matches the group.
            assertEquals(1, c.getCount());
        }
    }

    @Test public void fileStoreHasDownloadsButNoChats() {
        Context context = RuntimeEnvironment.getApplication();
        // Same helper, but with 1 as its last argument, so the file store is built.
        SQLiteDatabase db = new AppDatabaseHelper(context, "files.db", null, 1, 1).getWritableDatabase();
        try (Cursor chats = db.rawQuery(TABLES, new String[] {"whats_chat"});
             Cursor files = db.rawQuery(TABLES, new String[] {"download_file"})) {
            assertEquals(0, chats.getCount());
            assertEquals(1, files.getCount());
        }
    }
}
