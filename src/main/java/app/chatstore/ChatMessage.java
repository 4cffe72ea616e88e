/*
 * Serializable, selectable record for one chat message, mirroring the whats_chat columns plus the
 * sender icon path, which MessageDao stores in the user table instead.
 */
package app.chatstore;

import com.android.lib.libbase.zjuibase.SelectableItem;

import android.provider.BaseColumns;

import java.io.Serializable;

public final class ChatMessage extends SelectableItem implements BaseColumns, Serializable {
    public String groupName;
    public String senderName;
    public String senderContent;
    public String senderIconPath;
    public String textExtend1;
    public String textExtend2;
    public String textExtend3;
    public String textExtendJson;

    //非0且非-1时，保存前会先查重
    public long lastRowId;
    /**
     * Stays -1 until set; MessageDao writes it as-is into the non-null sendTime column.
     */
    public long sendTime = -1;
    /**
     * Filled from _id when a row is read back; updateMessages uses it to choose the row to
     * overwrite.
     */
    public long rowId;

    /**
     * Defaults to -1; it is part of the duplicate check and of the user key.
     */
    public int chatPackage = -1;
    public int integerExtend1;
    public int integerExtend2;
    public int integerExtend3;

    public boolean isGroup;
    public boolean isTagDelete;
    public boolean isRead;


    @Override
    public int getSelectItemType() {
        // Returns 0 for message rows, while HeaderItem reports SelectableItem.TYPE_HEADER.
        return 0;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "groupName='" + groupName + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderContent='" + senderContent + '\'' +
                ", lastRowId=" + lastRowId +
                ", isGroup=" + isGroup +
                ", sendTime=" + sendTime +
                ", senderIconPath='" + senderIconPath + '\'' +
                ", chatPackage='" + chatPackage + '\'' +
                ", isTagDelete=" + isTagDelete +
                ", isRead=" + isRead +
                '}';
    }

}
