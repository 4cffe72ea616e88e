package app.cleanup;

import java.util.concurrent.ConcurrentHashMap;

/** Texts already found for files (path to text), so a list shows them again without work. */
public final class ScanCounter {
    public static ConcurrentHashMap cache;

    private ScanCounter() {
    }
}
