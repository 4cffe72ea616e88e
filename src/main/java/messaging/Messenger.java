package messaging;

import java.nio.ByteBuffer;

/** Sends a message to a channel. */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);
}
