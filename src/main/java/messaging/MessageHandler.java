package messaging;

import java.nio.ByteBuffer;

/** Handles a message of a channel. */
public interface MessageHandler {
    void onMessage(ByteBuffer message, Reply reply);
}
