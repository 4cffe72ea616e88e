/*
 * Row of the whats_chat_user table, converted to column values for insertion.
 */
package app.chatstore;

import android.content.ContentValues;

public final class ChatUser {
    public String key; //groupName|chatPackage
    public String groupName;
    public String senderIconPath;
    public String textExtend1;
    public String textExtend2;
    public String textExtend3;
    public String textExtendJson;
    public int chatPackage = -1;
    public int integerExtend1;
    public int integerExtend2;
    public int integerExtend3;

    /**
     * Column names must match the whats_chat_user table created by AppDatabaseHelper. Key is that
     * table's primary key, so saveMessage's ignore-on-conflict insert keeps the first row stored
     * for each group and package.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("group_name", groupName);
        cv.put("senderIconPath", senderIconPath);
        cv.put("chatPackage", chatPackage);
        cv.put("text_extend_1", textExtend1);
        cv.put("text_extend_2", textExtend2);
        cv.put("text_extend_3", textExtend3);
        cv.put("integer_extend_1", integerExtend1);
        cv.put("integer_extend_2", integerExtend2);
        cv.put("integer_extend_3", integerExtend3);
        cv.put("text_extend_json", textExtendJson);
        return cv;
    }

}
