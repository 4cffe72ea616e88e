// Stands in for Firebase Crashlytics internals (renamed in this tree): called members only, no work.
package app.metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class BuilderState {
    public final AtomicMarkableReference<String> idReference = new AtomicMarkableReference<>(null, false);
    public Object eventSink;
}
