// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class SessionState {
    public final Flag inBackground = new Flag();
    public final AtomicBoolean startPending = new AtomicBoolean();
    public final AtomicLong lastActiveTime = new AtomicLong();

    public boolean isSessionExpired(long now) {
        return false;
    }

    public static class Flag {
        public boolean value;

        public void b(boolean value) {
            this.value = value;
        }
    }

    public final AtomicLong sessionId = new AtomicLong();
    public final java.util.concurrent.atomic.AtomicReference<String> referrer = new java.util.concurrent.atomic.AtomicReference<>();
}
