package app.scan;

import app.storage.ScanResultItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/** State of a running scan: read position, state code, listeners told of each find, and the finds. */
public class ScanState {
    /** Set to stop the running scan. */
    public static volatile boolean cancelled;

    public volatile long position;
    public volatile int state;
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    public final List<ScanResultItem> results = new CopyOnWriteArrayList<>();

    public void setPosition(long position) {
        this.position = position;
    }
}
