/*
 * Persists chat messages in the message database through the inherited getDatabase(). Static
 * converters map ChatMessage and ChatUser to and from whats_chat and whats_chat_user columns.
 * saveMessage optionally checks for a duplicate, then inserts a user row and a message row.
 * markTagDeleted looks up messages matching each RecoveryRecord, flags them deleted and hands them
 * to updateMessages, which rewrites rows by _id. insert and insertAll only delegate to these two.
 */
package app.chatstore;

import app.callback2.CursorUtils;

import app.melbenex.storage.RecoveryRecord;
import app.melbenex.storage.StorageHelper;

import app.ui.AppContextHolder;

import app.util.ListUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class MessageDao extends AnalyticsManager {

    /**
     * _id is left out so that an insert lets SQLite assign it, and updateMessages adds it
     * afterwards. Booleans become 1 or 0, and senderIconPath is not stored here but in the user
     * row.
     */
    public static ContentValues messageToValues(final ChatMessage message) {
        ContentValues cv = new ContentValues();
        cv.put("group_name", message.groupName);
        cv.put("sender_name", message.senderName);
        cv.put("sender_content", message.senderContent);
        cv.put("lastRowId", message.lastRowId);
        cv.put("isGroup", message.isGroup ? 1 : 0);
        cv.put("sendTime", message.sendTime);
        cv.put("chatPackage", message.chatPackage);
        cv.put("isRead", message.isRead ? 1 : 0);
        cv.put("isTagDelete", message.isTagDelete ? 1 : 0);
        cv.put("text_extend_1", message.textExtend1);
        cv.put("text_extend_2", message.textExtend2);
        cv.put("text_extend_3", message.textExtend3);
        cv.put("integer_extend_1", message.integerExtend1);
        cv.put("integer_extend_2", message.integerExtend2);
        cv.put("integer_extend_3", message.integerExtend3);
        cv.put("text_extend_json", message.textExtendJson);
        return cv;
    }

    /**
     * Each boolean is true only when its column holds exactly 1, the inverse of messageToValues.
     */
    public static ChatMessage cursorToMessage(final Cursor cursor) {
        ChatMessage message = new ChatMessage();
        message.groupName = CursorUtils.getString(cursor, "group_name");
        message.senderName = CursorUtils.getString(cursor, "sender_name");
        message.senderContent = CursorUtils.getString(cursor, "sender_content");
        message.lastRowId = CursorUtils.getLong(cursor, "lastRowId");
        message.isGroup = CursorUtils.getInt(cursor, "isGroup") == 1;
        message.sendTime = CursorUtils.getLong(cursor, "sendTime");
        message.rowId = CursorUtils.getInt(cursor, "_id");
        message.chatPackage = CursorUtils.getInt(cursor, "chatPackage");
        message.isRead = CursorUtils.getInt(cursor, "isRead") == 1;
        message.isTagDelete = CursorUtils.getInt(cursor, "isTagDelete") == 1;
        message.textExtend1 = CursorUtils.getString(cursor, "text_extend_1");
        message.textExtend2 = CursorUtils.getString(cursor, "text_extend_2");
        message.textExtend3 = CursorUtils.getString(cursor, "text_extend_3");
        message.integerExtend1 = CursorUtils.getInt(cursor, "integer_extend_1");
        message.integerExtend2 = CursorUtils.getInt(cursor, "integer_extend_2");
        message.integerExtend3 = CursorUtils.getInt(cursor, "integer_extend_3");
        message.textExtendJson = CursorUtils.getString(cursor, "text_extend_json");
        return message;
    }

    /**
     * Inverse of ChatUser.toContentValues, reading the same eleven columns.
     */
    public static ChatUser cursorToChatUser(final Cursor cursor) {
        ChatUser user = new ChatUser();
        user.groupName = CursorUtils.getString(cursor, "group_name");
        user.senderIconPath = CursorUtils.getString(cursor, "senderIconPath");
        user.key = CursorUtils.getString(cursor, "key");
        user.chatPackage = CursorUtils.getInt(cursor, "chatPackage");
        user.textExtend1 = CursorUtils.getString(cursor, "text_extend_1");
        user.textExtend2 = CursorUtils.getString(cursor, "text_extend_2");
        user.textExtend3 = CursorUtils.getString(cursor, "text_extend_3");
        user.integerExtend1 = CursorUtils.getInt(cursor, "integer_extend_1");
        user.integerExtend2 = CursorUtils.getInt(cursor, "integer_extend_2");
        user.integerExtend3 = CursorUtils.getInt(cursor, "integer_extend_3");
        user.textExtendJson = CursorUtils.getString(cursor, "text_extend_json");
        return user;
    }

    public void saveMessage(final ChatMessage message) {
        // Runs on every call, before any check, so it also happens when the message is then
        // skipped as a duplicate.
        StorageHelper.markMessagesRecovered(AppContextHolder.getAppContext());
        final ContentValues cv = messageToValues(message);
        // With lastRowId 42 the four-column lookup runs; with 0 or -1 it is skipped and the
        // message is always inserted.
        if (message.lastRowId != 0 && message.lastRowId != -1) {
            Cursor cursor = null;
            try {
                final String sql = "select * from whats_chat where chatPackage=? And lastRowId=? And group_name=? And sender_content=?";
                cursor = getDatabase().rawQuery(sql, new String[]{Integer.toString(message.chatPackage), message.lastRowId + "", message.groupName, message.senderContent});
                // A match returns without touching either table. If the lookup throws, the error
                // is printed and the save goes on as though no duplicate existed.
                if (cursor != null && cursor.getCount() != 0) return;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        final ChatUser chatUser = new ChatUser();
        // With group "Family" in package 1, the key is "Family|1"; a null group name becomes the
        // text "null" in the key.
        chatUser.key = (message.groupName + "|" + message.chatPackage);
        chatUser.groupName = message.groupName;
        chatUser.senderIconPath = message.senderIconPath;
        chatUser.chatPackage = message.chatPackage;
        try {
            // Ignoring conflicts keeps the first user row for a key, so a later icon path never
            // replaces it; the message insert still runs.
            getDatabase().insertWithOnConflict("whats_chat_user", null, chatUser.toContentValues(), SQLiteDatabase.CONFLICT_IGNORE);
            getDatabase().insert("whats_chat", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * RecoveryRecord fields are reused as message columns: flags as chatPackage, size as sendTime,
     * fileName as group_name and targetPath as sender_content.
     */
    public void markTagDeleted(final ArrayList<RecoveryRecord> list) {
        // Each record is queried and updated on its own, with its own catch, so a failure on one
        // record does not stop the rest.
        for (final RecoveryRecord recoveryRecord : list) {
            Cursor cursor = null;
            try {
                final String sql = "select * from whats_chat where chatPackage=? And sendTime=? And group_name=? And sender_content=?";
                cursor = getDatabase().rawQuery(sql, new String[]{Integer.toString(recoveryRecord.flags), recoveryRecord.size + "", recoveryRecord.fileName, recoveryRecord.targetPath});
                final ArrayList<ChatMessage> list2 = new ArrayList<>();
                while (cursor.moveToNext()) {
                    final ChatMessage message = cursorToMessage(cursor);
                    message.isTagDelete = true;
                    // Inserting at index 0 reverses cursor order; each row is updated by _id, so
                    // the order does not change the outcome.
                    list2.add(0, message);
                }
                if (ListUtils.isNotEmpty(list2)) {
                    updateMessages(list2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * A single message is updated directly with no transaction, and any exception reaches the
     * caller. Two or more are updated in one transaction, where an exception is printed and
     * nothing is committed.
     */
    public void updateMessages(final ArrayList<ChatMessage> list) {
        if (list.size() == 1) {
            final ChatMessage message = list.get(0);
            final ContentValues cv = messageToValues(message);
            // _id is written back with its current value so the row keeps its id.
            cv.put("_id", message.rowId);
            getDatabase().update("whats_chat", cv, "_id=? ", new String[]{message.rowId + ""});
            return;
        }
        if (list.size() == 0) {
            return;
        }
        SQLiteDatabase wdb = getDatabase();
        try {
            wdb.beginTransaction();
            for (final ChatMessage message : list) {
                final ContentValues cv = messageToValues(message);
                cv.put("_id", message.rowId);
                getDatabase().update("whats_chat", cv, "_id=? ", new String[]{message.rowId + ""});
            }
            wdb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If setTransactionSuccessful has not run, ending the transaction rolls back every
            // update in the batch.
            wdb.endTransaction();
        }
    }

    /**
     * Same as saveMessage, including the duplicate check.
     */
    public void insert(final ChatMessage message) {
        saveMessage(message);
    }

    /** Flags the messages the records name as deleted. */
    public void insertAll(final ArrayList<RecoveryRecord> list) {
        // Only updates existing rows; no rows are added.
        markTagDeleted(list);
    }
}
