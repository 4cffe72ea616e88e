package messaging;

import java.nio.ByteBuffer;

/** Receives the answer to a sent message. */
public interface Reply {
    void send(ByteBuffer reply);
}
