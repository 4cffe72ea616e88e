/*
 * Serializable holder grouping a message with a count, time, sender and group name.
 */
package app.chatstore;

import java.io.Serializable;

public final class ChatSession implements Serializable {
    public int count;

    public long time;

    public String senderName;

    public String groupName;

    public ChatMessage message;

}
