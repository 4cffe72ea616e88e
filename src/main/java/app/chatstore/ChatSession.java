package app.chatstore;

import java.io.Serializable;

/**
 * Serializable holder pairing a count and a time with one ChatMessage.
 */
public final class ChatSession implements Serializable {
    public int count;

    public long time;

    public String senderName;

    public String groupName;

    /** groupName|chatPackage, as the list groups its rows and as whats_chat_user keys them. */
    public String key;

    public ChatMessage message;

}
