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
    private final android.util.SparseArray<Long> uriSources = new android.util.SparseArray<>();
    public final BundleValue o = new BundleValue();

    // Trigger URI sources and their times.
    public android.util.SparseArray<Long> c0() {
        return uriSources;
    }

    public static class BundleValue {
        public android.os.Bundle value;

        public void b(android.os.Bundle value) {
            this.value = value;
        }
    }

    public final AtomicBoolean flag = new AtomicBoolean();
}
